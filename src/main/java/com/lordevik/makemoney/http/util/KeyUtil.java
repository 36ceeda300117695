package com.lordevik.makemoney.http.util;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * 生成客户端的3DES密钥
 */
public class KeyUtil {

    /**
     * 24字节随机密钥, Base64编码(32个字符)
     */
    public static String generateDesKey() {
        byte[] key = new byte[24];
        new SecureRandom().nextBytes(key);
        // NO_WRAP keeps the result to exactly 32 characters, with no trailing newline.
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }
}
