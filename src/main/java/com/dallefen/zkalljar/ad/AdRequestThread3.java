package com.dallefen.zkalljar.ad;

import android.os.Message;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.StringEncoder;

import java.util.HashMap;
import java.util.Map;

final class AdRequestThread3 extends Thread {
	final AdBannerView2 adView;

	AdRequestThread3(AdBannerView2 adView) {
        this.adView = adView;
	}
	
	@Override
	public final void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appkey", StringEncoder.encode(adView.appId));
		params.put("adid", StringEncoder.encode(adView.adId));
		params.put("packname", adView.imei);
		params.put("appname", adView.macAddress);
		params.put("version", "");
		params.put("imsi", adView.appVersion);
		params.put("imei", adView.deviceId);
		params.put("idfa", "");
		params.put("locale", "");
		params.put("iccid", "");
		params.put("lon", String.valueOf(adView.longitude));
		params.put("lat", String.valueOf(adView.latitude));
		params.put("plagform", "1");
		params.put("osversion", adView.osVersion);
		params.put("dpi", String.valueOf(adView.scale));
		params.put("swidth", String.valueOf(adView.networkTypeCode));
		params.put("sheight", String.valueOf(adView.displayMode));
		params.put("model", adView.brand);
		params.put("brand", adView.model);
		params.put("android", adView.appName);
		params.put("netword", String.valueOf(adView.pixelDensity));
		params.put("operater", adView.deviceModel);
		params.put("idfv", "");
		params.put("mac", adView.carrier);
		params.put("sim", String.valueOf(adView.screenType));
		params.put("bssid", "");
		params.put("ssid", "");
		params.put("useragent", adView.placementId);
		params.put("ltype", "");
		params.put("lgd", "");
		params.put("ltd", "");
		params.put("address", "");
		params.put("adwigth", String.valueOf(adView.adWidth));
		params.put("adheight", String.valueOf(adView.adHeight));
		params.put("uniplayslotid", "banner");
		params.put("ip", "");
		params.put("url", "");
		params.put("domain", "");
		params.put("title", "");
		params.put("keywords", "");
		params.put("isshows", "0");
		params.put("adplanid", adView.appKey);
		String postForm = HttpClient2.postForm(ApiUrls.requestApiUrl, params, "utf-8");
		if (postForm != null) {
			adView.adSource = ResponseParser.parseAdsPayload(postForm);
			Message msg = adView.handler.obtainMessage();
			msg.what = 5;
			adView.handler.sendMessage(msg);
		} else {
			Message msg = adView.handler.obtainMessage();
			msg.what = 6;
			adView.handler.sendMessage(msg);
		}
	}
}
