/*
 * Click listener that opens the web view screen's share popup by calling showSharePopup on its
 * activity.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_WebView_Activity activity;

    ShareClickListener(com.dallefen.zkalljar.Zk_WebView_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showSharePopup();
    }
}
