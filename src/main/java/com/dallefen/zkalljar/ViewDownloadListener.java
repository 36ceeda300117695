package com.dallefen.zkalljar;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class ViewDownloadListener implements DownloadListener {

    private ViewDownloadListener(Zk_ExtTaskDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long size) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ViewDownloadListener(Zk_ExtTaskDesActivity activity, byte marker) {
        this(activity);
    }

    final Zk_ExtTaskDesActivity activity;
}
