/*
 * Opens the advertised app by its package name. When the app cannot be launched, it switches the
 * UI to download mode and starts the download.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

final class LaunchAppClickListener implements View.OnClickListener {
    final Zk_ExpTask_Activity activity;

    LaunchAppClickListener(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Package names that are null, empty or the literal text null are ignored, so the click
        // does nothing.
        if (activity.appPackage != null && !activity.appPackage.equals("") && !activity.appPackage.equals("null")) {
            try {
                PackageManager pckMan = activity.getPackageManager();
                Intent intent = pckMan.getLaunchIntentForPackage(activity.appPackage);
                // A package that is not installed yields a null launch intent, which makes
                // startActivity fail and reach the catch below.
                activity.startActivity(intent);
            } catch (Exception e) {
                // App not installed: fall back to downloading it
                this.activity.launchProgress.setVisibility(View.GONE);
                this.activity.downloadButton.setVisibility(View.VISIBLE);
                Zk_ExpTask_Activity.startDownload(this.activity, this.activity.downloadUrl);
                Toast.makeText(activity, "开始下载...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
