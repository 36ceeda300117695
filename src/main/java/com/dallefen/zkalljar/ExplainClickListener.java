package com.dallefen.zkalljar;

import android.view.View;

/**
 * The records screen's "说明" button: opens the explanation dialog.
 */
final class ExplainClickListener implements View.OnClickListener {
    final Zk_Record_Activity activity;

    ExplainClickListener(Zk_Record_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showExplainDialog();
    }
}
