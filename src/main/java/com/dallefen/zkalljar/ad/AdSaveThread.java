/*
 * Sends one ad record event to /adSave/saveApi? under the same configurable base URL. The request
 * carries the encoded app and ad ids, device identifiers, the ad plan id, the record type and the
 * controller's area. The response is ignored.
 */
package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.utils.StringEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报广告记录的线程
 */
final class AdSaveThread extends Thread {
	final AdBannerView controller;

	final String adPlanId;
	final String recordType;// 记录类型

	AdSaveThread(AdBannerView controller,String adPlanId,String recordType) {
		super();
		this.controller = controller;
		this.adPlanId=adPlanId;
		this.recordType=recordType;
		
	}

	public final void run() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appkey", StringEncoder.encode(controller.cpAppId));
		map.put("adid", StringEncoder.encode(controller.cpAdId));
		map.put("packname", controller.packageName);
		map.put("adplanid", adPlanId);
		map.put("imei", controller.imei);
		map.put("idfa", "");
		map.put("idfv", "");
		map.put("plagform", "1");
		map.put("android", controller.androidId);
		map.put("mac", controller.mac);
		// recordType is sent under key type_jilu exactly as the caller gave it.
		map.put("type_jilu", recordType);
		map.put("imparea", controller.area);
		map.put("uniplayslotid", "interst");

		HttpClient2.post(System.getProperty("zkwall.ad.url", "http://203.0.113.10:8021") + "/adSave/saveApi?", map, "utf-8");
	}
}
