/*
 * Replaces the %%...%% macros in each click URL with a fixed 0.0 location and the raw touch
 * coordinates, then sends the URL with the given user agent. A single try wraps the loop, so the
 * first failure abandons the remaining URLs.
 */
package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;

import java.util.List;

final class ClickUrlReportThread extends Thread {
    private final AdBannerView2 adView;
    private final List<String> urls;
    private final String userAgent;

	public ClickUrlReportThread(AdBannerView2 adView, List<String> urls, String userAgent) {
        this.adView = adView;
        this.urls = urls;
        this.userAgent = userAgent;
	}
	
	@Override
	public void run() {
		try {
			for (int i = 0; i < urls.size(); i++) {
				String url = urls.get(i).replace("%%LON%%", "0.0").replace("%%LAT%%", "0.0").replace("%%DOWN_X%%", String.valueOf(adView.downRawX)).replace("%%DOWN_Y%%", String.valueOf(adView.downRawY)).replace("%%UP_X%%", String.valueOf(adView.upRawX)).replace("%%UP_Y%%", String.valueOf(adView.upRawY));
				HttpClient2.send(url, this.userAgent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
