/*
 * Runnable that cancels the controller's rotateTimer when it is set; the null check covers a timer
 * that was never created.
 */
package com.dallefen.zkalljar.ad;

/**
 * 取消定时器
 */
final class CancelTaskRunnable implements Runnable {
	
	final AdBannerView controller;

	CancelTaskRunnable(AdBannerView controller) {
		this.controller = controller;
	}

	public final void run() {
		if (controller.rotateTimer != null) {
			controller.rotateTimer.cancel();
		}
	}
}
