/*
 * Dialog button that starts downloading the task app from the activity's download URL, shows a
 * download-started toast, then dismisses the dialog.
 */
package com.dallefen.zkalljar;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

final class StartDownloadClickListener implements View.OnClickListener {
    final Zk_ExpTask_Activity activity;
    final Dialog dialog;

    StartDownloadClickListener(Zk_ExpTask_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Zk_ExpTask_Activity.startDownload(this.activity, this.activity.downloadUrl);
        Toast.makeText(this.activity, "开始下载...", Toast.LENGTH_SHORT).show();
        this.dialog.dismiss();
    }
}
