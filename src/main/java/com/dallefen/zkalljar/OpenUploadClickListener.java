/*
 * Opens the screenshot upload screen with the task fields from the detail activity. Before
 * leaving, it records the QR-code time string in preferences under trueTime.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;

import com.dallefen.zkalljar.utils.PrefsUtils;

final class OpenUploadClickListener implements View.OnClickListener {
    final Zk_ExtTaskDesActivity activity;

    OpenUploadClickListener(Zk_ExtTaskDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Unlike the detail hand-off, this intent carries no taskName or path extras.
        Intent intent = new Intent(activity, Zk_Upimg_Activity.class);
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
        // currentUrl holds the 10-character time prefix stored when the QR code was drawn, not a
        // web address; it is saved before startActivity runs.
        PrefsUtils.saveString(activity, "trueTime", activity.currentUrl);
        activity.startActivity(intent);
    }
}
