/*
 * Routes link navigation in AdWebActivity's WebView. The activity's handleUrl gets the first say.
 * mailto:, geo: and tel: links go to an external app through ACTION_VIEW, and anything else falls
 * to the default WebViewClient behaviour.
 */
package com.dallefen.zkalljar.ad;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdPageWebViewClient extends WebViewClient {
    final AdWebActivity activity;

    AdPageWebViewClient(AdWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
         if (this.activity.handleUrl(paramString)) {
             return true;
         } else {
             // If no app accepts the scheme or the URL fails to parse, the error is logged and the
             // link falls through to default handling.
             try {
                 if ((paramString.startsWith("mailto:")) || (paramString.startsWith("geo:")) || (paramString.startsWith("tel:"))) {
                     Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(paramString));
                     this.activity.startActivity(localIntent);
                     return true;
                 }
             } catch (Exception localException) {
                 localException.printStackTrace();
             }
             return super.shouldOverrideUrlLoading(paramWebView, paramString);
         }
    }
}
