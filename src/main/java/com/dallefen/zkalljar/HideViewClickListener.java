/*
 * Click handler that sets the activity's hideView to GONE, so it no longer takes layout space.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
    final Zk_ExpTask_Activity activity;

    HideViewClickListener(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideView.setVisibility(View.GONE);
    }
}
