/*
 * Keeps links tapped in the transit screen's WebView from loading in that WebView. Each non-null
 * URL opens in AdWebActivity instead and is reported as a "webView" click.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallefen.zkalljar.ad.AdWebActivity;

final class TransitAdWebViewClient extends WebViewClient {
    final Zk_Transit_Activity activity;

    TransitAdWebViewClient(Zk_Transit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean flag = true;
        // Returning true stops the WebView from loading the URL itself.
        if (url != null) {
            Intent intent = new Intent(activity, AdWebActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
            activity.reportClick("webView");
        } else {
            // A null URL is left to the default WebViewClient behaviour.
            flag = super.shouldOverrideUrlLoading(webView, url);
        }
        return flag;
    }
}
