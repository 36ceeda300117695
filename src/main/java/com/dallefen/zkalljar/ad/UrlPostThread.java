package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;

final class UrlPostThread extends Thread {
    final AdBannerView2 adView;
    private final String targetUrl;
    private final String postData;
    
	public UrlPostThread(AdBannerView2 adView, String url, String data) {
        this.adView = adView;
        this.targetUrl = url;
        this.postData = data;
	}
	
	
	@Override
	public final void run() {
		HttpClient2.send(this.targetUrl, this.postData);
	}
	
}
