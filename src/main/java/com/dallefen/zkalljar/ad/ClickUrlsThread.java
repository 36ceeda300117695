/*
 * Sends a GET to each click-report URL of the item's ad, in list order, on a background thread.
 */
package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;

/**
 * 广告点击的链接线程
 */
final class ClickUrlsThread extends Thread {
	
	final AdItemImpl item;

	ClickUrlsThread(AdItemImpl item) {
		super();
		this.item = item;
	}

	@Override
	public final void run() {
		// Any exception ends the whole loop, so later URLs are skipped; a null list ends it before
		// the first request.
		try {
			for (int i = 0; i < item.adData.getClickUrls().size(); i++) {
				HttpClient2.get(item.adData.getClickUrls().get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
