package com.dallefen.zkalljar;

import android.view.View;

/**
 * The "浏览" tab of the records screen: selects it and shows the browse records (RecordScanFragment).
 */
final class ShowBrowseTabClickListener implements View.OnClickListener {
    final Zk_Record_Activity activity;

    ShowBrowseTabClickListener(Zk_Record_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both tabs are set on every tap, so exactly one shows as chosen.
        activity.browseTab.setSelected(true);
        activity.forwardTab.setSelected(false);
        activity.browseView.setVisibility(View.VISIBLE);
        activity.forwardView.setVisibility(View.INVISIBLE);
        // Unlike the forward tab, swapping the fragment is left to showScanFragment.
        activity.showScanFragment();
    }
}
