/*
 * Click listener that closes the browse activity's popupWindow; the popup must already exist
 * before its view is tapped.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;

    PopupDismissListener(com.dallefen.zkalljar.Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
