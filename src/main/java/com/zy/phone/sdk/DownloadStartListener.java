/*
 * Forwards every download the WebView starts to SDKActivity.startDownload, passing the activity
 * and URL. The user agent, content disposition, MIME type and length are dropped.
 */
package com.zy.phone.sdk;

import android.webkit.DownloadListener;

/**
 * 开始下载监听处理类
 */
final class DownloadStartListener implements DownloadListener {

    /**
     * 该监听类所在的Activity
     */
    final SDKActivity activity;

    /**
     * 构造函数
     *
     * @param activity SDKActivity
     */
    DownloadStartListener(SDKActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent,
                                      String contentDisposition, String mimetype, long contentLength) {
        SDKActivity.startDownload(activity, url);

    }
}
