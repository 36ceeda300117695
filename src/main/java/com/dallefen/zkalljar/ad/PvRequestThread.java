/*
 * Asks the pv endpoint for a plan keyed by the device IMEI and stores the first material's id and
 * URL on the banner as pvId and landingUrl. The base address comes from the zkwall.ad.url system
 * property, with a built-in default.
 */
package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;

final class PvRequestThread extends Thread {
    final AdBannerView2 adView;
    
	PvRequestThread(AdBannerView2 adView) {
        this.adView = adView;
	}
	
	@Override
	public final void run() {
		String pv = HttpClient2.get(System.getProperty("zkwall.ad.url", "http://203.0.113.10:8021") + "/pvController/requestPv?" + "imei=" + DeviceInfo2.getImei(adView.context));
		
		AdSlot pvPlans = ResponseParser.parseSimpleAds(pv);
		if (pvPlans == null) {
			return;
		}
		
		try {
			// An empty material list throws here and is only logged, leaving pvId and landingUrl
			// unchanged.
			AdMaterial pvModel = pvPlans.getMaterials().get(0);
			adView.pvId = pvModel.getId();
			adView.landingUrl = pvModel.getUrl();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
