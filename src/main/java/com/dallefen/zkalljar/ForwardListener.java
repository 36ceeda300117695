/*
 * Click listener that opens the browse screen's share popup by calling showSharePopup on the
 * activity it was built with.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class ForwardListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;

    ForwardListener(com.dallefen.zkalljar.Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.showSharePopup();
    }
}
