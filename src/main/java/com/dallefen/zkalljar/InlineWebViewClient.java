package com.dallefen.zkalljar;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the hidden page-view web view inside it.
 */
final class InlineWebViewClient extends WebViewClient {
    final Zk_MainActivity activity;

    InlineWebViewClient(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
