/*
 * Intercepts each link navigation inside the banner's WebView and turns it into an ad click. It
 * reports a type "3" event for the current ad and fires that ad's click-tracking URLs through the
 * AdBannerView2 helper that matches the ad's API name. It then either hands the URL to AdService
 * as a download (open type 2) or opens it in AdOtherWebActivity. Click state lives on the shared
 * AdBannerView2, including lastDownloadTime, which throttles repeated downloads.
 */
package com.dallefen.zkalljar.ad;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dallefen.zkalljar.service.AdService;

import java.util.Date;

final class AdClickWebViewClient extends WebViewClient {
	final AdBannerView2 adView;

	AdClickWebViewClient(AdBannerView2 adView) {
        this.adView = adView;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		try {
			// Returning false lets the WebView load the URL itself, with no tracking or listener
			// call.
			if (url == null) {
				return false;
			}
			
			if (adView.currentAd != null) {
				adView.reportEvent("3", adView.currentAd.getAdPlanId());

				// Each ad source has its own tracking route; sources not named here get one
				// trackClick call per click URL.
				if (adView.currentAd.getApiName().equals("xunfei")) {
					for (int i = 0; i < adView.currentAd.getClickUrls().size(); i++) {
						adView.trackWithUserAgent(adView.currentAd.getClickUrls().get(i), adView.userAgent);
					}
				} else if (adView.currentAd.getApiName().equals("xuanyin")) {
					adView.trackXuanyinUrls(adView.currentAd.getClickUrls(), adView.userAgent);
				} else if (adView.currentAd.getApiName().equals("adview")) {
					adView.trackAdviewUrls(adView.currentAd.getClickUrls());
				} else {
					for (int i = 0; i < adView.currentAd.getClickUrls().size(); i++) {
						adView.trackClick(adView.currentAd.getClickUrls().get(i));
					}
				}
			}
			
			if (adView.currentAd != null && adView.currentAd.getOpenType() == 2) {
				// Zero means no download has been started from this banner yet, so the first
				// open-type-2 click always starts one.
				if (adView.lastDownloadTime == 0L) {
					
					PreferenceStore.putString(adView.context, "adpkn", adView.currentAd.getPackageName());
					
					Intent intent = new Intent(adView.context, AdService.class);
					intent.putExtra("data", adView.currentAd);
					intent.putExtra("downUrl", url);
					intent.putExtra("downType", 1);
					intent.putExtra("appid", adView.appId);
					intent.putExtra("adid", adView.adId);
					adView.context.startService(intent);
					Toast.makeText(adView.context, "开始下载", Toast.LENGTH_SHORT).show();
					adView.lastDownloadTime = new Date().getTime();
				} else {
					long now = new Date().getTime();
					// Clicks within ten seconds of the last started download start nothing. For
					// example, a click 4000 ms later only reports the event, fires tracking and
					// notifies the listener; lastDownloadTime keeps its old value.
					if (now - adView.lastDownloadTime > 10000L) {
						
						PreferenceStore.putString(adView.context, "adpkn", adView.currentAd.getPackageName());
						
						Intent intent = new Intent(adView.context, AdService.class);
						intent.putExtra("data", adView.currentAd);
						intent.putExtra("downUrl", url);
						intent.putExtra("downType", 1);
						intent.putExtra("appid", adView.appId);
						intent.putExtra("adid", adView.adId);
						adView.context.startService(intent);
						Toast.makeText(adView.context, "开始下载", Toast.LENGTH_SHORT).show();
						
						adView.lastDownloadTime = now;
					}
					
				}
			} else {
				Intent intent = new Intent(adView.context, AdOtherWebActivity.class);
				intent.putExtra("url", url);
				adView.context.startActivity(intent);
			}
			if (adView.adListener != null) {
				adView.adListener.onAdClick();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Intent browse = new Intent(Intent.ACTION_VIEW);
			browse.setData(Uri.parse(url));
			try {
				adView.context.startActivity(browse);
			} catch (ActivityNotFoundException notFound) {
				notFound.printStackTrace();
			}
			if (adView.adListener != null) {
				adView.adListener.onAdClick();
			}
			return true;
		}
	}
}
