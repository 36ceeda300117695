/*
 * Opens Zk_ClickAdActivity for the task held by the ClickAdTimeCheckThread's activity. That task
 * is passed as the "data" extra, so the task must be set before this runs.
 */
package com.dallefen.zkalljar;

import android.content.Intent;

final class OpenClickAdRunnable implements Runnable {
    final ClickAdTimeCheckThread thread;

    OpenClickAdRunnable(ClickAdTimeCheckThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(thread.activity, Zk_ClickAdActivity.class);
        intent.putExtra("data", thread.activity.task);
        thread.activity.startActivity(intent);
    }
}
