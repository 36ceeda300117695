/*
 * Builds the banner ad request from the device, screen, network and slot details stored on
 * AdBannerView2. It posts the request to the request endpoint and reports the outcome to the
 * banner's handler. A reply is parsed into adSource and followed by message 5, which starts
 * rotation; no reply sends message 6, which schedules a retry. The post blocks, so this runs on
 * its own thread.
 */
package com.dallefen.zkalljar.ad;

import android.os.Message;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.StringEncoder;

import java.util.HashMap;
import java.util.Map;

final class BannerRequestThread extends Thread {
	final AdBannerView2 adView;

	BannerRequestThread(AdBannerView2 adView) {
        this.adView = adView;
	}
	
	@Override
	public final void run() {
		Map<String, String> params = new HashMap<String, String>();
		// Only the app and slot keys pass through StringEncoder; the other values are sent as
		// stored on the view.
		params.put("appkey", StringEncoder.encode(adView.appId));
		params.put("adid", StringEncoder.encode(adView.adId));
		params.put("packname", adView.packageName);
		params.put("appname", adView.appName);
		// Keys that this client does not fill are sent as empty strings rather than left out.
		params.put("version", "");
		params.put("imsi", adView.imsi);
		params.put("imei", adView.deviceId);
		params.put("idfa", "");
		params.put("locale", "");
		params.put("iccid", "");
		params.put("lon", String.valueOf(adView.longitude));
		params.put("lat", String.valueOf(adView.latitude));
		params.put("plagform", "1");
		params.put("osversion", adView.osVersion);
		params.put("dpi", String.valueOf(adView.scale));
		params.put("swidth", String.valueOf(adView.screenWidth));
		params.put("sheight", String.valueOf(adView.screenHeight));
		params.put("model", adView.model);
		params.put("brand", adView.brand);
		params.put("android", adView.androidId);
		params.put("netword", String.valueOf(adView.networkType));
		params.put("operater", adView.operator);
		params.put("idfv", "");
		params.put("mac", adView.mac);
		params.put("sim", String.valueOf(adView.simState));
		params.put("bssid", "");
		params.put("ssid", "");
		params.put("useragent", adView.userAgent);
		params.put("ltype", "");
		params.put("lgd", "");
		params.put("ltd", "");
		params.put("address", "");
		// Key spellings such as "adwigth", "netword" and "plagform" are exactly what the endpoint
		// receives, so they must stay as written.
		params.put("adwigth", String.valueOf(adView.adWidth));
		params.put("adheight", String.valueOf(adView.adHeight));
		params.put("uniplayslotid", "banner");
		params.put("ip", "");
		params.put("url", "");
		params.put("domain", "");
		params.put("title", "");
		params.put("keywords", "");
		params.put("isshows", "0");
		params.put("adplanid", adView.adPlan);
		String postForm = HttpClient2.post(ApiUrls.requestApiUrl, params, "utf-8");
		// Only a null reply counts as failure. Any non-null reply leads to message 5, even one
		// that parses to null, and the handler then skips rotation.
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
