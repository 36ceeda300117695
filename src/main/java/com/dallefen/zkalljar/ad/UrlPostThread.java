/*
 * Sends the given URL once through HttpClient2.send with the supplied user agent on its own
 * thread, and ignores the result.
 */
package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;

final class UrlPostThread extends Thread {
    final AdBannerView2 adView;
    private final String targetUrl;
    private final String userAgent;
    
	public UrlPostThread(AdBannerView2 adView, String url, String userAgent) {
        this.adView = adView;
        this.targetUrl = url;
        this.userAgent = userAgent;
	}
	
	
	@Override
	public final void run() {
		HttpClient2.send(this.targetUrl, this.userAgent);
	}
	
}
