/*
 * Downloads the current ad's image into the banner's logoBitmap on a worker thread, then posts
 * message 3 with the ad so AdMessageHandler tracks and displays it.
 */
package com.dallefen.zkalljar.ad;

import android.os.Message;
import android.util.Log;

import com.dallefen.zkalljar.utils.AppUtils;

final class AdLoadThread extends Thread {
    private final AdBannerView2 adView;

    
	public AdLoadThread(AdBannerView2 adView) {
        this.adView = adView;
	}
	
	@Override
	public final void run() {
		// If downloadBitmap returns null, the handler skips message 3 entirely.
		adView.logoBitmap = AppUtils.downloadBitmap(adView.currentAd.getImageUrl());
		Message msg = adView.handler.obtainMessage();
		msg.obj = adView.currentAd;
		msg.what = 3;
		adView.handler.sendMessage(msg);
		Log.e("cai", "zkad.size: " + adView.currentAd.getImpressionUrls().size());
	}
}
