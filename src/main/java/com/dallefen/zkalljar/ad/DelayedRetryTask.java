/*
 * Runnable posted by the handler's failure branch; running it asks the banner for ads again.
 */
package com.dallefen.zkalljar.ad;

final class DelayedRetryTask implements Runnable {
    final AdMessageHandler handler;
    
	public DelayedRetryTask(AdMessageHandler handler) {
        this.handler = handler;
	}
	
	@Override
	public void run() {
		this.handler.adView.requestAds();
	}
}
