/*
 * Click listener tied to the browse activity; tapping its view runs no action.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class ScanListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;

    ScanListener(com.dallefen.zkalljar.Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
    }
}
