/*
 * Click listener that dismisses the web view activity's sharePopup and does nothing more when its
 * view is tapped.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class SharePopupDismissListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_WebView_Activity activity;

    SharePopupDismissListener(com.dallefen.zkalljar.Zk_WebView_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.sharePopup.dismiss();
    }
}
