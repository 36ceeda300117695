/*
 * Hands any download started in the task-detail WebView to another app through a VIEW intent for
 * the download URL. If no app accepts it, the error is only logged.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class ViewDownloadListener implements DownloadListener {

    ViewDownloadListener(Zk_ExtTaskDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long size) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final Zk_ExtTaskDesActivity activity;
}
