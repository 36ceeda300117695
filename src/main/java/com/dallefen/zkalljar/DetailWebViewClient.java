/*
 * WebView client for the task-detail page. It refuses pages with SSL errors and lets the activity
 * claim URLs first. Remaining mailto, geo and tel links go to other apps through a VIEW intent.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DetailWebViewClient extends WebViewClient {

    final Zk_ExtTaskDesActivity activity;

    DetailWebViewClient(Zk_ExtTaskDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load on any certificate error instead of proceeding.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A true result means the activity has taken the URL, and it is returned as is.
        boolean result = activity.handleUrl(url);
        if (!result) {
            try {
                if (!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("tel:")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                this.activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
        return result;
    }
}
