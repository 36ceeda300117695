/*
 * Mirrors WebView load progress onto an SDKActivityNoDisplay and hands file chooser requests to
 * it. Progress drives both the window progress and the activity's progressBar. At 100 the bar is
 * hidden and the WebView shown.
 */
package com.zy.phone.sdk;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 浏览器加载处理类
 */
final class NoDisplayChromeClient extends WebChromeClient {

    /**
     * 该WebChromeClient所在的Activity
     */
    final SDKActivityNoDisplay activity;

    /**
     * 构造函数
     *
     * @param activity SDKActivityNoDisplay
     */
    NoDisplayChromeClient(SDKActivityNoDisplay activity){
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Activity.setProgress takes 0 to 10000, while newProgress runs 0 to 100, so 45 becomes
        // 4500.
        activity.setProgress(100 * newProgress);
        activity.progressBar.updateProgress(newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(WebView.GONE);
            activity.webView.setVisibility(WebView.VISIBLE);

        }
    }

    public final void openFileChooser(ValueCallback<Uri> uploadMsg) {
        activity.chooseFile(uploadMsg);
    }

    public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        activity.chooseFile(uploadMsg);
    }

    public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.chooseFile(uploadMsg);
    }
}
