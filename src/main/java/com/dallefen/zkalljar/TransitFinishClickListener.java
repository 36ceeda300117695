/*
 * Closes the transit screen when its view is tapped, calling finish() with no cleanup of its own.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class TransitFinishClickListener implements View.OnClickListener {
    final Zk_Transit_Activity activity;

    TransitFinishClickListener(Zk_Transit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
