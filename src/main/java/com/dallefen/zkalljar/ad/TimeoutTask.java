/*
 * TimerTask that sends message 4 to the controller's handler when it fires on the timer's thread,
 * so the timeout is handled on the handler's thread.
 */
package com.dallefen.zkalljar.ad;

import android.os.Message;

import java.util.TimerTask;

/**
 * 超时任务
 */
final class TimeoutTask extends TimerTask {
	
	final AdBannerView controller;

	TimeoutTask(AdBannerView controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void run() {
		Message timeOutMsg = controller.handler.obtainMessage();
		timeOutMsg.what = 4;
		controller.handler.sendMessage(timeOutMsg);
	}
}
