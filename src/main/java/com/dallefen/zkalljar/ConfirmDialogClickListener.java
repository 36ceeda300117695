/*
 * Confirm button for a dialog: asks the activity to confirm receipt of the task, then dismisses
 * the dialog.
 */
package com.dallefen.zkalljar;

import android.app.Dialog;
import android.view.View;

final class ConfirmDialogClickListener implements View.OnClickListener {
    final Zk_ExpTask_Activity activity;
    final int position;
    final Dialog dialog;
    ConfirmDialogClickListener(Zk_ExpTask_Activity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed only after confirmReceive returns.
        Zk_ExpTask_Activity.confirmReceive(activity);
        this.dialog.dismiss();
    }
}
