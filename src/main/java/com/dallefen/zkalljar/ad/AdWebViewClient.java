/*
 * Treats every navigation from an HTML ad's WebView as a click on the current ad. It stores the
 * URL as the ad's landing URL and reports the click event and click URLs as AdBannerView does. It
 * then either starts AdService for open type 2 or opens the URL in a browser, and notifies the
 * listener. Returning true keeps the WebView from loading the page itself.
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

final class AdWebViewClient extends WebViewClient {
    final AdBannerView adView;

    AdWebViewClient(AdBannerView adView) {
        super();
        this.adView = adView;
    }

    /**
     * A null URL skips all of this and goes straight to the default handling.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            try {
                if (adView.currentAd != null) {
                    // Overwriting the landing URL means that later uses of currentAd see the
                    // page's link instead of the fetched URL.
                    adView.currentAd.setLandingUrl(url);

                    adView.reportEvent("3", adView.currentAd.getAdPlanId());
                    if (adView.currentAd.getApiName().equals("xunfei")) {
                        for (int i = 0; i < adView.currentAd.getClickUrls().size(); i++) {
                            adView.trackWithUserAgent(adView.currentAd.getClickUrls().get(i), adView.userAgent);
                        }
                    } else if (adView.currentAd.getApiName().equals("adview")) {
                        adView.trackAdviewUrls(adView.currentAd.getClickUrls());
                    } else {
                        for (int i = 0; i < adView.currentAd.getClickUrls().size(); i++) {
                            adView.trackClick(adView.currentAd.getClickUrls().get(i));
                        }
                    }
                }
                // Downloads here need more than 10000 ms since lastClickTime, which the banner's
                // 4000 ms checks also set. Example: a banner download at 20000 ms blocks a
                // download from a link until after 30000 ms.
                if (adView.currentAd != null && adView.currentAd.getOpenType() == 2) {
                    if (adView.lastClickTime == 0) {
                        PreferenceStore.putString(adView.context, "adpkn"
                                , adView.currentAd.getPackageName());
                        Intent intent = new Intent(adView.context, AdService.class);
                        intent.putExtra("data", adView.currentAd);
                        intent.putExtra("type", 1);
                        adView.context.startService(intent);
                        Toast.makeText(adView.context, "开始下载", Toast.LENGTH_SHORT).show();
                        adView.lastClickTime = new Date().getTime();
                    } else {
                        long clickTime = new Date().getTime();

                        if (clickTime - adView.lastClickTime > 10000) {
                            PreferenceStore.putString(adView.context, "adpkn"
                                    , adView.currentAd.getPackageName());
                            Intent intent = new Intent(adView.context, AdService.class);
                            intent.putExtra("data", adView.currentAd);
                            intent.putExtra("type", 1);
                            adView.context.startService(intent);
                            Toast.makeText(adView.context, "开始下载", Toast.LENGTH_SHORT).show();
                            adView.lastClickTime = clickTime;
                        }


                    }
                } else {
                    // Other ads open the link in the stock browser if it resolves, and otherwise
                    // in any ACTION_VIEW handler.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.setClassName("com.android.browser",
                            "com.android.browser.BrowserActivity");
                    if (adView.context.getPackageManager().resolveActivity(intent, 0) == null)
                        intent.setComponent(null);
                    adView.context.startActivity(intent);
                }
                // The listener hears of the click even when the time gap skipped the download.
                if (adView.listener != null)
                    adView.listener.onClicked();
                return true;
            } catch (Exception e) {
                // On any failure, the URL is retried with a plain ACTION_VIEW intent; a missing
                // handler is only logged, and the listener is still told of the click.
                e.printStackTrace();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    adView.context.startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    notFound.printStackTrace();
                }
                if (adView.listener != null)
                    adView.listener.onClicked();
                e.printStackTrace();
            }
        }
        // Reached for null URLs and after the failure path, which leave the decision to the
        // default WebViewClient.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
