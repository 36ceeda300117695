/*
 * Click listener for a dialog's cancel button that only dismisses the dialog it was given and
 * leaves the web view activity's state untouched.
 */
package com.dallefen.zkalljar;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_WebView_Activity activity;
    final Dialog dialog1;

    DialogCancelListener(com.dallefen.zkalljar.Zk_WebView_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog1 = dialog;
    }

    public final void onClick(View v) {
        dialog1.dismiss();
    }
}
