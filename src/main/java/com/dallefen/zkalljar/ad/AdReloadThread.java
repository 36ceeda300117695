package com.dallefen.zkalljar.ad;

import android.os.Message;

final class AdReloadThread extends Thread {
    private final AdBannerView3 adView;
    
	public AdReloadThread(AdBannerView3 adView) {
        this.adView = adView;
	}
	
	@Override
	public final void run() {
		super.run();
		adView.logoBitmap = AdDataParser.decodeBitmap(adView.currentAd.getPackageName());
		Message msg = adView.handler.obtainMessage();
		msg.obj = adView.currentAd;
		msg.what = 3;
		adView.handler.sendMessage(msg);
		
	}
}
