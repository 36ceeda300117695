/*
 * Runs on the UI thread when the server refuses a claim, telling the user the task has been fully
 * claimed.
 */
package com.dallefen.zkalljar;

import android.widget.Toast;

final class TaskClaimedToastRunnable implements Runnable {
    final CheckTaskThread task;

    TaskClaimedToastRunnable(CheckTaskThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.activity, "任务已被领取完", Toast.LENGTH_SHORT).show();
    }
}
