/*
 * Hides the task-detail screen's loading overlay once its WebView reports page progress of 90 or
 * more.
 */
package com.dallefen.zkalljar;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DetailWebChromeClient extends WebChromeClient {
    final Zk_ExtTaskDesActivity activity;

    DetailWebChromeClient(Zk_ExtTaskDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Using 90 rather than 100 hides the overlay a little before loading finishes; lower
        // progress values leave it visible.
        if (newProgress >= 90) {
            this.activity.progressLayout.setVisibility(View.GONE);
        }
    }
}
