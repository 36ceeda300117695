package com.dallefen.zkalljar;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallefen.zkalljar.ad.AdWebActivity;

/**
 * Opens each link of the web ad under the task list in the ad web screen and reports it as "webView".
 */
final class MainAdWebViewClient extends WebViewClient {
    final Zk_MainActivity activity;

    MainAdWebViewClient(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url == null) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
        Intent intent = new Intent(activity, AdWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        activity.reportClick("webView");
        return true;
    }
}
