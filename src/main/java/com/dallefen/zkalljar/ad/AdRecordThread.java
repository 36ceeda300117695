/*
 * Posts one event record for an ad plan to the save endpoint on a worker thread. The request
 * combines the banner's encoded app and slot keys, package name and device identifiers with the
 * caller's plan id and record type; the click client passes "3". The response is discarded.
 */
package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.StringEncoder;

import java.util.HashMap;
import java.util.Map;

final class AdRecordThread extends Thread {
    private final AdBannerView2 adView;
    private final String adPlanId;
    private final String recordType;

	public AdRecordThread(AdBannerView2 adView, String adplanid, String type) {
        this.adView = adView;
        this.adPlanId = adplanid;
        this.recordType = type;
	}

	@Override
	public final void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appkey", StringEncoder.encode(adView.appId));
		params.put("adid", StringEncoder.encode(adView.adId));
		params.put("packname", adView.packageName);
		params.put("adplanid", this.adPlanId);
		params.put("imei", adView.deviceId);
		// iOS-only identifiers are sent as empty strings so every expected key is present.
		params.put("idfa", "");
		params.put("idfv", "");
		params.put("plagform", "1");
		params.put("android", adView.androidId);
		params.put("mac", adView.mac);
		params.put("type_jilu", this.recordType);
		params.put("imparea", adView.area);
		params.put("uniplayslotid", "banner");
		params.put("version", "2.0");
		params.put("lytype", "nshow");
		HttpClient2.post(ApiUrls.saveApiUrl, params, "utf-8");
	}
	
}
