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
			if (adView.logoBitmap != null && zkad != null) {
				adView.removeAllViews();
				if (zkad.getReportUrl().equals("xunfei")) {
					for (int i = 0; i < zkad.getClickUrls().size(); i++) {
						adView.loadAdPair(zkad.getClickUrls().get(i),
								adView.placementId);
					}
				} else if (zkad.getReportUrl().equals("webeye")) {
					for (int i = 0; i < zkad.getClickUrls().size(); i++) {
						adView.loadAdFromUrl(zkad.getClickUrls().get(i));
					}
				} else if (zkad.getReportUrl().equals("xuanyin")) {
					adView.loadXuanyinAds(zkad.getClickUrls(), adView.placementId);
				} else if (zkad.getReportUrl().equals("adview")) {
					adView.loadAdvViewAds(zkad.getClickUrls());
				} else {
					for (int i = 0; i < zkad.getClickUrls().size(); i++) {
						adView.reportAdUrl(zkad.getClickUrls().get(i));
					}
				}

				if (zkad.getDuration() == 5) {
					adView.showImageTextAd(adView.logoBitmap, zkad.getImageUrl(), zkad.getVideoUrl());
				} else {
					adView.showImageAd(adView.logoBitmap);
				}
			}

			break;
		case 4:
			adView.showNextAd();
			break;
		case 5:
			if (adView.adSource != null) {
				adView.startRotation();
			}
			break;
		case 6:
			try {
				adView.getAds();
				if (adView.adListener != null) {
					adView.adListener.onAdStatus(1);
				}
				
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
