/*
 * Main task button. With requestState 0 it asks the activity to request the task. Otherwise it
 * acts on subStatus: 1, 4 and 5 open the detail screen, and every other value shows a toast.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class TaskClickListener implements View.OnClickListener {
    final Zk_ExpTask_Activity activity;

    TaskClickListener(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.requestState == 0) {
            Zk_ExpTask_Activity.requestTask(this.activity);
        } else if (activity.subStatus != 1 && activity.subStatus != 4 && activity.subStatus != 5) {
            if (activity.subStatus == 2) {
                Toast.makeText(this.activity, "任务审核中", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity, "该任务已完成", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Uses the same extras as OpenTaskDetailRunnable, so the detail screen opens the same
            // way from either route.
            Intent intent = new Intent(this.activity, Zk_ExtTaskDesActivity.class);
            intent.putExtra("printId", activity.printId);
            intent.putExtra("img1", activity.img1Url);
            intent.putExtra("img2", activity.img2Url);
            intent.putExtra("img3", activity.img3Url);
            intent.putExtra("downMoeny", activity.downMoney);
            intent.putExtra("appName", activity.appName);
            intent.putExtra("taskid", activity.taskId);
            intent.putExtra("subStatue", activity.subStatus);
            intent.putExtra("reserve1", activity.reserve1);
            intent.putExtra("reserve2", activity.reserve2);
            intent.putExtra("reserve3", activity.reserve3);
            intent.putExtra("adplanid", activity.adPlanId);
            intent.putExtra("taskName", activity.taskName);
            intent.putExtra("path", activity.path);
            activity.startActivity(intent);
        }
    }
}
