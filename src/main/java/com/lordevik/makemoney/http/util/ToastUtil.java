/*
 * Reuses one static Toast so a new message replaces the text of the current one instead of
 * queueing another.
 */
package com.lordevik.makemoney.http.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 基于{@link Toast}的提示工具
 */
public class ToastUtil {

    private static Toast toast;
    
    /**
     * The toast is built once from the first non-null context and kept; later contexts only decide
     * whether it is shown.
     */
    private static void createToast(Context context) {
        if (context != null) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
    }

    public static void show(Context context, String msg) {
        if (toast == null) {
            createToast(context);
        }
        if (context != null) {
            toast.setText(msg);
            toast.show();
        }
    }

}
