/*
 * Click listener in the web view share popup that first shows the activity's dialog and then
 * dismisses the popup.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class ShareMomentsClickListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_WebView_Activity activity;

    ShareMomentsClickListener(com.dallefen.zkalljar.Zk_WebView_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showDialog();
        activity.sharePopup.dismiss();
    }
}
