/*
 * Hides the task activity's loading overlay when its WebView reports progress of at least 90;
 * lower values leave it shown.
 */
package com.dallefen.zkalljar;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {
    final Zk_ExpTask_Activity activity;

    ProgressWebChromeClient(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 90) {
            this.activity.progressLayout.setVisibility(View.GONE);
        }
    }
}
