/*
 * Click handler that closes the AdWebActivity it was given by calling finish on it each time its
 * view is tapped.
 */
package com.dallefen.zkalljar.ad;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final AdWebActivity activity;

	CloseClickListener(AdWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
