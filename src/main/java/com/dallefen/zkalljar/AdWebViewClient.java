/*
 * Routes every non-null link the ad page tries to open into AdWebActivity instead of loading it in
 * place. It then calls the click-ad activity's doSomethingAfter4Seconds with the tag webView.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallefen.zkalljar.ad.AdWebActivity;

final class AdWebViewClient extends WebViewClient {
    final Zk_ClickAdActivity activity;

    AdWebViewClient(Zk_ClickAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            Intent intent = new Intent(activity, AdWebActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
            activity.doSomethingAfter4Seconds("webView");
            // Returning true tells the WebView the load is handled, so the current page does not
            // navigate.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
