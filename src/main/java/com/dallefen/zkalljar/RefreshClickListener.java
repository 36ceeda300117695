package com.dallefen.zkalljar;

import android.view.View;

/**
 * The records screen's "说明" button: opens the explanation dialog.
 */
final class RefreshClickListener implements View.OnClickListener {
    final Zk_Record_Activity activity;

    RefreshClickListener(Zk_Record_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showExplainDialog();
    }
}
