/*
 * Sends a single GET to the given URL on its own thread and ignores the result.
 */
package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;

/**
 * 请求指定链接的线程
 */
final class ClickPingThread extends Thread {
	
	final String url;
	final AdBannerView controller;

	ClickPingThread(AdBannerView controller, String url) {
		super();
		this.controller = controller;
		this.url = url;
	}

	public final void run() {
		HttpClient2.get(url);
	}
}
