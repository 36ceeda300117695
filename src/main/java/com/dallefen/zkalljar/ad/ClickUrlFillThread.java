/*
 * Fills touch-coordinate and device macros into each click-tracking URL and sends it with a GET.
 * Each URL has its own try, so one failure does not stop the rest.
 */
package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;

import java.util.List;

final class ClickUrlFillThread extends Thread {
    private final List<String> urls;
	final AdBannerView2 adView;

	ClickUrlFillThread(AdBannerView2 adView, List<String> list) {
        this.adView = adView;
        this.urls = list;
	}
	
	@Override
	public final void run() {
		if (this.urls == null) {
			return;
		}
		for (int i = 0; i < urls.size(); i++) {
			try {
				// {ABSOLUTE_COORD} gets the raw screen coordinates of the touch-down and touch-up
				// points.
				String url = urls.get(i).replaceAll("\\{ABSOLUTE_COORD\\}", "{down_x:" + adView.downRawX + ",down_y:" + adView.downRawY + ",up_x:" + adView.upRawX + ",up_y:" + adView.upRawY + "}");
				
				// Without a known screen size, the relative macro falls back to raw coordinates,
				// which also avoids dividing by zero. On a screen 1080 wide, downRawX 540 gives
				// 540*1000/1080 = 500.
				if (adView.screenHeight == 0 || adView.screenWidth == 0) {
					url = url.replaceAll("\\{RELATIVE_COORD\\}", "{down_x:" + adView.downRawX + ",down_y:" + adView.downRawY + ",up_x:" + adView.upRawX + ",up_y:" + adView.upRawY + "}");
				} else {
					// coordinates scaled to a 0..1000 range of the screen size
					url = url.replaceAll("\\{RELATIVE_COORD\\}", "{down_x:" + (int)(adView.downRawX * 1000 / adView.screenWidth) + ",down_y:" + (int)(adView.downRawY * 1000 / adView.screenHeight) + ",up_x:" + (int)(adView.upRawX * 1000 / adView.screenWidth) + ",up_y:" + (int)(adView.upRawY * 1000 / adView.screenHeight) + "}");
				}

				// Latitude and longitude are always sent as 0.0, and the __X__ macros take downX,
				// downY, upX and upY rather than the raw coordinates.
				url = url.replaceAll("\\{UUID\\}", adView.deviceId).replaceAll("\\{LATITUDE\\}", "0.0").replaceAll("\\{LONGITUDE\\}", "0.0").replaceAll("__DOWN_X__", String.valueOf(adView.downX)).replaceAll("__DOWN_Y__", String.valueOf(adView.downY)).replaceAll("__UP_X__", String.valueOf(adView.upX)).replaceAll("__UP_Y__", String.valueOf(adView.upY));
				
				HttpClient2.get(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
