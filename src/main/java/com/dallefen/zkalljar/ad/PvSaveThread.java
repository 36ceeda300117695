/*
 * Reports the current pvId with the device IMEI to the savePv endpoint with a GET, using the same
 * base address as PvRequestThread, and discards the reply.
 */
package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;

final class PvSaveThread extends Thread {
    private final AdBannerView2 adView;
    
	PvSaveThread(AdBannerView2 adView) {
        this.adView = adView;
	}

	@Override
	public final void run() {
		HttpClient2.get(System.getProperty("zkwall.ad.url", "http://203.0.113.10:8021") + "/pvController/savePv?" + "imei=" + DeviceInfo2.getImei(adView.context) + "&" + "pvid=" + adView.pvId);
	}
	
}
