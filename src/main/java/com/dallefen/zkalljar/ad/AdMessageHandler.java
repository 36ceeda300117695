/*
 * Runs banner work on the handler's thread, chosen by message code. Code 3 fires impression
 * tracking and shows a loaded ad, 4 advances to the next ad, 5 starts rotation after ads were
 * parsed, and 6 handles a failed request by reporting status 1 and scheduling a retry. Other codes
 * are ignored.
 */
package com.dallefen.zkalljar.ad;

import android.os.Handler;
import android.os.Message;

final class AdMessageHandler extends Handler {

	final AdBannerView2 adView;

	AdMessageHandler(AdBannerView2 adView) {
		this.adView = adView;
	}

	@Override
	public final void handleMessage(final Message msg) {
		AdData zkad;

		switch (msg.what) {
		case 3:
			zkad = (AdData) msg.obj;
			// Both the downloaded image and the ad must be present; otherwise nothing is tracked,
			// removed or shown.
			if (adView.logoBitmap != null && zkad != null) {
				adView.removeAllViews();
				// Impressions are sent only here, after the image has loaded, each through the
				// tracking route matching the ad source.
				if (zkad.getApiName().equals("xunfei")) {
					for (int i = 0; i < zkad.getImpressionUrls().size(); i++) {
						adView.trackWithUserAgent(zkad.getImpressionUrls().get(i),
								adView.userAgent);
					}
				} else if (zkad.getApiName().equals("webeye")) {
					for (int i = 0; i < zkad.getImpressionUrls().size(); i++) {
						adView.trackWebeyeImpression(zkad.getImpressionUrls().get(i));
					}
				} else if (zkad.getApiName().equals("xuanyin")) {
					adView.trackXuanyinUrls(zkad.getImpressionUrls(), adView.userAgent);
				} else if (zkad.getApiName().equals("adview")) {
					adView.trackAdviewUrls(zkad.getImpressionUrls());
				} else {
					for (int i = 0; i < zkad.getImpressionUrls().size(); i++) {
						adView.trackImpression(zkad.getImpressionUrls().get(i));
					}
				}

				// Banner type 5 shows the ad's text and icon along with the image; every other
				// type shows the image alone.
				if (zkad.getBannerType() == 5) {
					adView.showImageTextAd(adView.logoBitmap, zkad.getContent(), zkad.getIcon());
				} else {
					adView.showImageAd(adView.logoBitmap);
				}
			}

			break;
		case 4:
			adView.showNextAd();
			break;
		case 5:
			// A null adSource means the request gave nothing usable, so rotation is skipped.
			if (adView.adSource != null) {
				adView.startRotation();
			}
			break;
		case 6:
			try {
				adView.readDeviceInfo();
				if (adView.adListener != null) {
					adView.adListener.onAdStatus(1);
				}
				
				// Each failure schedules one call to requestAds three seconds later.
				adView.handler.postDelayed(new DelayedRetryTask(this), 3000L);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
