/*
 * Reports status 1 to the banner's listener, then refreshes device details on the view before its
 * next ad request.
 */
package com.dallefen.zkalljar.ad;

/**
 * 通知监听器，并重新获取广告
 */
final class AdCompleteRunnable implements Runnable {
	final AdBannerView2 adView;

	public AdCompleteRunnable(AdBannerView2 adView) {
        this.adView = adView;
	}

	@Override
	public final void run() {
		if (adView.adListener != null) {
			adView.adListener.onAdStatus(1);
		}
		
		adView.readDeviceInfo();
		adView.requestAds();
	}

}
