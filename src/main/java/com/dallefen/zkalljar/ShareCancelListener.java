/*
 * Click listener for the browse screen's share cancel view; it closes the activity's popupWindow
 * and changes nothing else.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class ShareCancelListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;

    ShareCancelListener(com.dallefen.zkalljar.Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
