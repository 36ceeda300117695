/*
 * Back button handler for the task-detail screen: steps back through the embedded WebView's
 * history when it can, otherwise closes the activity.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final Zk_ExtTaskDesActivity activity;

    BackClickListener(Zk_ExtTaskDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            this.activity.finish();
        }
    }
}
