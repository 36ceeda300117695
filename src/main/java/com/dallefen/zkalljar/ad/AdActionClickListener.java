/*
 * Forwards clicks on the banner's action button to handleAdClick, which reports and opens the
 * current ad.
 */
package com.dallefen.zkalljar.ad;

import android.view.View;

final class AdActionClickListener implements View.OnClickListener {
    final AdBannerView adView;

    AdActionClickListener(AdBannerView adView) {
        this.adView = adView;
    }

    public final void onClick(View v) {
        adView.handleAdClick();
    }
}
