/*
 * Forwards every download the WebView starts to SDKActivityNoDisplay.startDownload with the
 * activity and URL. The user agent, content disposition, MIME type and content length are not
 * used.
 */
package com.zy.phone.sdk;

import android.webkit.DownloadListener;

/**
 * 开始下载监听处理类
 */
final class NoDisplayDownloadListener implements DownloadListener {

    /**
     * 该监听类所在的Activity
     */
    final SDKActivityNoDisplay activity;

    /**
     * 构造函数
     *
     * @param activity SDKActivityNoDisplay
     */
    NoDisplayDownloadListener(SDKActivityNoDisplay activity){
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent,
                                      String contentDisposition, String mimetype, long contentLength) {
        SDKActivityNoDisplay.startDownload(activity, url);

    }
}
