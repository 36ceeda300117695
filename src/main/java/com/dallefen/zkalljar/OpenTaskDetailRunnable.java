/*
 * UI-thread step run after a task is claimed. It copies the task fields from the activity that
 * owns the check thread into an intent and starts the task-detail activity.
 */
package com.dallefen.zkalljar;

import android.content.Intent;

final class OpenTaskDetailRunnable implements Runnable {
    final CheckTaskThread task;

    OpenTaskDetailRunnable(CheckTaskThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            Intent intent = new Intent(this.task.activity, Zk_ExtTaskDesActivity.class);
            // Keys such as downMoeny and subStatue are kept exactly as written, since extras are
            // looked up by the same strings.
            intent.putExtra("printId", this.task.activity.printId);
            intent.putExtra("img1", this.task.activity.img1Url);
            intent.putExtra("img2", this.task.activity.img2Url);
            intent.putExtra("img3", this.task.activity.img3Url);
            intent.putExtra("downMoeny", this.task.activity.downMoney);
            intent.putExtra("appName", this.task.activity.appName);
            intent.putExtra("taskid", this.task.activity.taskId);
            intent.putExtra("subStatue", this.task.activity.subStatus);
            intent.putExtra("reserve1", this.task.activity.reserve1);
            intent.putExtra("reserve2", this.task.activity.reserve2);
            intent.putExtra("reserve3", this.task.activity.reserve3);
            intent.putExtra("adplanid", this.task.activity.adPlanId);
            intent.putExtra("taskName", this.task.activity.taskName);
            intent.putExtra("path", this.task.activity.path);
            this.task.activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
