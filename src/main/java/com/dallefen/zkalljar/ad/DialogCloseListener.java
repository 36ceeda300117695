/*
 * Click listener that only dismisses the dialog it was given and does nothing to the activity.
 */
package com.dallefen.zkalljar.ad;

import android.app.Dialog;
import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
	final Dialog dialog;
	final AdOtherWebActivity activity;

	DialogCloseListener(AdOtherWebActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
