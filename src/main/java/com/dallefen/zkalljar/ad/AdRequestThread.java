/*
 * Requests ads from the server off the main thread. It builds a form map from device, app and
 * screen values held on the controller. It then posts the map to /adShow/requestApi under the base
 * URL from system property zkwall.ad.url, or a built-in default. On any non-null response it
 * stores the parsed list in controller.adList and sends message 5 to the handler. A null response
 * calls listener.onFailed directly on this thread.
 */
package com.dallefen.zkalljar.ad;

import android.os.Message;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.StringEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告请求接口
 */
final class AdRequestThread extends Thread {
	
	final AdBannerView controller;
	
	AdRequestThread(AdBannerView controller) {
		super();
		this.controller = controller;
	}

	public final void run() {
		Map<String, String> map = new HashMap<String, String>();
		// Only appkey and adid pass through StringEncoder; every other value is sent as read from
		// the controller.
		map.put("appkey", StringEncoder.encode(controller.cpAppId));
		map.put("adid", StringEncoder.encode(controller.cpAdId));
		map.put("packname", controller.packageName);
		map.put("appname", controller.appName);
		// Values not known here are sent as empty strings rather than left out, so the key set is
		// the same on every request.
		map.put("version", "");
		map.put("imei", controller.imei);
		map.put("imsi", controller.imsi);
		map.put("idfa", "");
		map.put("locale", "");
		map.put("iccid", "");
		// plagform is always 1 here; key spellings such as plagform, netword and adwigth are sent
		// exactly as written.
		map.put("plagform", "1");
		map.put("osversion", controller.sdkVersion);
		map.put("dpi", String.valueOf(controller.density));
		map.put("swidth", String.valueOf(controller.screenWidth));
		map.put("sheight", String.valueOf(controller.screenHeight));
		map.put("model", controller.model);
		map.put("brand", controller.buildBrand);
		map.put("android", controller.androidId);
		map.put("netword", String.valueOf(controller.networkType));
		map.put("operater", controller.operator);
		map.put("idfv", "");
		map.put("mac", controller.mac);
		map.put("sim", String.valueOf(controller.simState));
		map.put("bssid", "");
		map.put("ssid", "");
		map.put("useragent", controller.userAgent);
		map.put("ltype", "");
		map.put("lgd", "");
		map.put("ltd", "");
		map.put("address", "");
		map.put("adwigth", String.valueOf(controller.width));
		map.put("adheight", String.valueOf(controller.height));
		// Slot id is fixed to interst, the same value AdSaveThread sends.
		map.put("uniplayslotid", "interst");
		map.put("ip", "");
		map.put("url", "");
		map.put("domain", "");
		map.put("title", "");
		map.put("keywords", "");
		
		String result = HttpClient2.post(System.getProperty("zkwall.ad.url", "http://203.0.113.10:8021") + "/adShow/requestApi", map, "utf-8");
		if (result != null) {
			// adList is assigned before message 5 is sent, so the handler sees the new list when
			// it handles 5.
			controller.adList = ResponseParser.parseAdsPayload(result);
			Message infoSyncMsg = controller.handler.obtainMessage();
			infoSyncMsg.what = 5;
			controller.handler.sendMessage(infoSyncMsg);
		} else {
			// This runs on the background thread, not the handler's, so a listener must not touch
			// views directly here.
			if (controller.listener != null) {
				controller.listener.onFailed();
			}
		}
	}
}
