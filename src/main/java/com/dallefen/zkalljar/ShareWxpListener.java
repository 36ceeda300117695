/*
 * Click listener that shows the browse activity's confirm dialog and then dismisses its share
 * popupWindow.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class ShareWxpListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;

    ShareWxpListener(com.dallefen.zkalljar.Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showConfirmDialog();
        activity.popupWindow.dismiss();
    }
}
