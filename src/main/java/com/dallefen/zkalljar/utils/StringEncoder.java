package com.dallefen.zkalljar.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The form in which the app key and ad id are stored and sent: URL-safe Base64 of the UTF-8 text.
 */
public final class StringEncoder {

    public static String encode(String text) {
        // URL_SAFE writes - and _ in place of + and /. NO_WRAP leaves out line breaks. Padding "="
        // is kept.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
