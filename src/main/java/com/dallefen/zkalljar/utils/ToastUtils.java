package com.dallefen.zkalljar.utils;

import android.content.Context;
import android.widget.Toast;

/** Shows short messages. */
public final class ToastUtils {
    /**
     * One shared instance. It holds no state, and the context is passed on each call.
     */
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
