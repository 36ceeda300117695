/*
 * Increments AdWebActivity's pageState each time the page reports 90 percent progress or more,
 * logging the current and starting URLs.
 */
package com.dallefen.zkalljar.ad;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AdWebChromeClient extends WebChromeClient {
    final String url;
    final AdWebActivity activity;

    AdWebChromeClient(AdWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

     @Override
     public final void onProgressChanged(WebView webView, int progress) {
         super.onProgressChanged(webView, progress);
         // A single page load can report several progress values of 90 or more, so pageState may
         // rise more than once per page.
         if (progress >= 90) {
             Log.e("cai", "webView.getUrl(): " + this.activity.webView.getUrl());
             Log.e("cai", "Url:  " + this.url);
             if (activity.pageState > 0 && activity.webView.getUrl().equals(this.url)) {

             }
             activity.pageState++;
         }
     }
}
