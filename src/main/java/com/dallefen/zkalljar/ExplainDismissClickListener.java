package com.dallefen.zkalljar;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the records screen's explanation dialog.
 */
final class ExplainDismissClickListener implements View.OnClickListener {
    final Zk_Record_Activity activity;
    final Dialog dialog;

    ExplainDismissClickListener(Zk_Record_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
