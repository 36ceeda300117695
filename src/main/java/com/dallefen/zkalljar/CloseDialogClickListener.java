/*
 * Click handler that dismisses the dialog it was constructed with and changes nothing on the
 * activity.
 */
package com.dallefen.zkalljar;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {

    final Zk_ExpTask_Activity activity;
    final Dialog dialog;

    CloseDialogClickListener(Zk_ExpTask_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
