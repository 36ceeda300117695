/*
 * Calls HttpClient2.send with a URL and a user-agent string on a background thread and discards
 * any result.
 */
package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;

/**
 * 带参数请求指定地址的线程
 */
final class ReportWithParamThread extends Thread {
	final AdBannerView controller;
	final String url, userAgent;

	ReportWithParamThread(AdBannerView controller, String url, String userAgent) {
		super();
		this.controller = controller;
		this.url = url;
		this.userAgent = userAgent;
	}

	public final void run() {
		HttpClient2.send(url, userAgent);
	}
}
