/*
 * Sends a GET to each impression-report URL of the item's ad, in list order, off the main thread.
 */
package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;

/**
 * 上报广告展示链接的线程
 */
final class ImpressionUrlsThread extends Thread {
	
	final AdItemImpl item;

	ImpressionUrlsThread(AdItemImpl item) {
		super();
		this.item = item;
	}

	@Override
	public final void run() {
		// Any exception stops the loop and is only printed, so the URLs after it are not reported.
		try {
			for (int i = 0; i < item.adData.getImpressionUrls().size(); i++) {
				HttpClient2.get(item.adData.getImpressionUrls().get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
