package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;

final class ImpressionFetchThread extends Thread {
    private final AdBannerView2 adView;
    private final String targetUrl;
    
	public ImpressionFetchThread(AdBannerView2 adView, String url) {
        this.adView = adView;
        this.targetUrl = url;
	}
	
	
	@Override
	public final void run() {
		HttpClient2.get(this.targetUrl);
	}
	
}
