/*
 * Ten-second countdown for AdOtherWebActivity. Each tick writes the seconds left onto the record
 * button; on finish it hides the button, broadcasts "cc.cc.fight" with type 0 and calls
 * timeFinish.
 */
package com.dallefen.zkalljar.ad;

import android.content.Intent;
import android.view.View;

final class AdCountdownTimer extends SecondsCountDownTimer {
	final AdOtherWebActivity activity;

	public AdCountdownTimer(AdOtherWebActivity activity) {
		super(10000L);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.recordButton.setVisibility(View.GONE);
		Intent finish = new Intent("cc.cc.fight");
		finish.putExtra("type", 0);
		activity.sendBroadcast(finish);
		activity.timeFinish();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division truncates, so 9500 ms left shows as 9.
		activity.recordButton.setText(String.valueOf((millisUntilFinished / 1000L)));
	}
}
