/*
 * Click listener that closes the web view screen by finishing the activity it was built with.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class WebViewBackClickListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_WebView_Activity activity;

    WebViewBackClickListener(com.dallefen.zkalljar.Zk_WebView_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
