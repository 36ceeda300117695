/*
 * Click listener that closes the web view screen's share popup, which must exist before its cancel
 * view is tapped.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class ShareCancelClickListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_WebView_Activity activity;

    ShareCancelClickListener(com.dallefen.zkalljar.Zk_WebView_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.sharePopup.dismiss();
    }
}
