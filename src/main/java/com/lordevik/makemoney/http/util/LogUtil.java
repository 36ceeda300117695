package com.lordevik.makemoney.http.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void print(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * The tag shown is the simple class name of the object passed, so pass this; a String tag logs
     * as "String".
     */
    public static void warn(Object tag, String msg) {
        Log.w(tag.getClass().getSimpleName(), msg);
    }

    public static void error(Object tag, String msg, int code) {
        // The code follows the message with no separator: "failed" and 5 log as "failed5".
        Log.e(tag.getClass().getSimpleName(), msg + code);
    }
}
