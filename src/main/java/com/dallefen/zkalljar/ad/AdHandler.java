/*
 * Runs banner steps on the handler's thread, chosen by message code. Code 3 shows the loaded image
 * for a non-null ad, code 4 moves to the next ad and code 5 starts rotation once an ad list
 * exists.
 */
package com.dallefen.zkalljar.ad;

import android.os.Handler;
import android.os.Message;

final class AdHandler extends Handler {
    final AdBannerView adView;

    AdHandler(AdBannerView adView) {
        this.adView = adView;
    }

    /**
     * Code 3 shows nothing when adBitmap or the message's ad is null; other codes are ignored.
     */
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                AdData ad = (AdData) msg.obj;
                if (adView.adBitmap != null && ad != null) {
                    adView.removeAllViews();
                    if (adView.listener != null)
                        adView.listener.onShown();

                    adView.showImageAd(adView.adBitmap);
                }
                break;
            case 4:
                adView.showNextAd();
                break;
            case 5:
                if (adView.adList != null)
                    adView.startRotation();
                break;
            default:
                break;
        }
    }
}
