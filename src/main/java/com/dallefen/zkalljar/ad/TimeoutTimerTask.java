/*
 * Timer callback that sends message 4 to the banner's handler, so the next ad is shown on the
 * handler's thread rather than the timer thread.
 */
package com.dallefen.zkalljar.ad;

import android.os.Message;

import java.util.TimerTask;

final class TimeoutTimerTask extends TimerTask {
    final AdBannerView2 adView;

	TimeoutTimerTask(AdBannerView2 adView) {
        this.adView = adView;
	}

	@Override
	public final void run() {
		final Message msg = adView.handler.obtainMessage();
		msg.what = 4;
		adView.handler.sendMessage(msg);
	}
}
