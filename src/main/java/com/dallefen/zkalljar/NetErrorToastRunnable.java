/*
 * Shows a short fixed toast on the activity of a ClickAdTimeCheckThread. It must run on a thread
 * with a Looper, such as the UI thread, because Toast needs one.
 */
package com.dallefen.zkalljar;

import android.widget.Toast;

final class NetErrorToastRunnable implements Runnable {
    final ClickAdTimeCheckThread thread;

    NetErrorToastRunnable(ClickAdTimeCheckThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        Toast.makeText(thread.activity, "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();
    }
}
