package com.lordevik.makemoney.http.util;

import android.util.Base64;

/**
 * Base64 text of binary data, e.g. a photo sent to the server.
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
