package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;

final class PvSaveThread extends Thread {
    private final AdBannerView3 adView;
    
	PvSaveThread(AdBannerView3 adView) {
        this.adView = adView;
	}

	@Override
	public final void run() {
		HttpClient2.fetch("http://203.0.113.10:8021/pvController/savePv?" + "imei=" + DeviceInfo2.getImei(adView.context) + "&" + "pvid=" + adView.sdkType);
	}
	
}
