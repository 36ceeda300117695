/*
 * Click listener that closes its AdOtherWebActivity by calling finish when the bound view is
 * tapped.
 */
package com.dallefen.zkalljar.ad;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final AdOtherWebActivity activity;

	FinishClickListener(AdOtherWebActivity activity) {
        this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
