/*
 * Re-downloads the current ad's image into logoBitmap and posts message 3, so the handler tracks
 * impressions again and redraws the banner.
 */
package com.dallefen.zkalljar.ad;

import android.os.Message;

import com.dallefen.zkalljar.utils.AppUtils;

final class AdReloadThread extends Thread {
    private final AdBannerView2 adView;
    
	public AdReloadThread(AdBannerView2 adView) {
        this.adView = adView;
	}
	
	@Override
	public final void run() {
		// This thread was built without a Runnable, so Thread.run does nothing here.
		super.run();
		adView.logoBitmap = AppUtils.downloadBitmap(adView.currentAd.getImageUrl());
		Message msg = adView.handler.obtainMessage();
		msg.obj = adView.currentAd;
		msg.what = 3;
		adView.handler.sendMessage(msg);
		
	}
}
