/*
 * Keeps every link inside the same WebView by loading the URL itself and returning true to stop
 * other handling.
 */
package com.dallefen.zkalljar;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LoadUrlWebViewClient extends WebViewClient {
    final Zk_ExpTask_Activity activity;

    LoadUrlWebViewClient(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
