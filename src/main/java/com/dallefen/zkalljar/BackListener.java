/*
 * Click listener that closes the browse screen by finishing the activity it was built with when
 * its view is tapped.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class BackListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;

    BackListener(com.dallefen.zkalljar.Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
