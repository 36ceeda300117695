/*
 * Runnable whose run does nothing; OtherWebChromeClient posts it to the UI thread.
 */
package com.dallefen.zkalljar.ad;

final class EmptyRunnable implements Runnable {
	final OtherWebChromeClient chromeClient;
	
	EmptyRunnable(OtherWebChromeClient client) {
        this.chromeClient = client;
	}
	
	@Override
	public final void run() {
	}
}
