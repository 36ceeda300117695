/*
 * Click listener that hides the browse activity's browseLayout with GONE, which also frees its
 * space in the layout.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class HideBrowseViewListener implements View.OnClickListener {
    final Zk_Browse_Activity activity;

    HideBrowseViewListener(Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.browseLayout.setVisibility(View.GONE);
    }
}
