package com.dallefen.zkalljar.ad;

import android.os.Message;
import android.util.Log;

final class AdLoadThread extends Thread {
    private final AdBannerView3 adView;

    
	public AdLoadThread(AdBannerView3 adView) {
        this.adView = adView;
	}
	
	@Override
	public final void run() {
		adView.logoBitmap = AdDataParser.decodeBitmap(adView.currentAd.getPackageName());
		Message msg = adView.handler.obtainMessage();
		msg.obj = adView.currentAd;
		msg.what = 3;
		adView.handler.sendMessage(msg);
		Log.e("cai", "zkad.size: " + adView.currentAd.getClickUrls().size());
	}
}
