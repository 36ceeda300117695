package com.dallefen.zkalljar;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the browse copy-link dialog. It only dismisses the dialog.
 */
final class BrowseDialogCancelListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;
    final Dialog dialog1;

    BrowseDialogCancelListener(com.dallefen.zkalljar.Zk_Browse_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog1 = dialog;
    }

    public final void onClick(View v) {
        dialog1.dismiss();
    }
}
