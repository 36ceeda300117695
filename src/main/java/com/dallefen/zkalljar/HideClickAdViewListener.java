/*
 * Click listener that hides the click-ad activity's adContainer with GONE, which also frees its
 * space in the layout.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class HideClickAdViewListener implements View.OnClickListener {
    final Zk_ClickAdActivity activity;

    HideClickAdViewListener(Zk_ClickAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.adContainer.setVisibility(View.GONE);
    }
}
