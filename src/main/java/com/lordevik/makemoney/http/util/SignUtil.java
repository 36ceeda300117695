package com.lordevik.makemoney.http.util;

import com.dallefen.zkalljar.utils.Md5Utils;

/**
 * Request signatures: the lower-case hex MD5 of the text to sign (the project's Md5Utils).
 */
public class SignUtil {

    public static String sign(String text) {
        // The result depends on the text alone, so equal texts always sign alike.
        return Md5Utils.md5(text);
    }
}
