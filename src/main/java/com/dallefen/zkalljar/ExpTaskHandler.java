package com.dallefen.zkalljar;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs the screenshot task screen's results on the UI thread: 1 = task state fetched,
 * 4 = download progress, 5 = download finished.
 */
final class ExpTaskHandler extends Handler {
    final Zk_ExpTask_Activity activity;

    ExpTaskHandler(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.statusView.setText(activity.statusText);
                // A state other than 0 means this device already holds the task.
                if (activity.subStatus != 0) {
                    activity.requestState = 1;
                }
                return;
            case 4:
                activity.progressBar.setProgress(activity.progress);
                activity.progressText.setText(activity.progress + "%");
                return;
            case 5:
                activity.downloadButton.setVisibility(View.GONE);
                activity.launchProgress.setVisibility(View.VISIBLE);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + activity.downloadFile), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
        }
    }
}
