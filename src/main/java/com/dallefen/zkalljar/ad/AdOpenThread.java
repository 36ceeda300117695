/*
 * Starts an AdDownloader for the given URL from a new thread, passing it the banner's handler.
 */
package com.dallefen.zkalljar.ad;

final class AdOpenThread extends Thread {
    private final AdBannerView2 adView;
    private final String targetUrl;

    AdOpenThread(AdBannerView2 adView, String url) {
        this.adView = adView;
        this.targetUrl = url;
    }

	@Override
	public final void run() {
		AdDownloader downloader = new AdDownloader(adView.handler, targetUrl);
		downloader.start();
	}
}
