/*
 * Tells the banner's listener that exit was requested when its button is clicked; with no listener
 * set, the click does nothing.
 */
package com.dallefen.zkalljar.ad;

import android.view.View;

final class AdExitClickListener implements View.OnClickListener {
    final AdBannerView adView;

    AdExitClickListener(AdBannerView adView) {
        this.adView = adView;
    }

    public final void onClick(View v) {
        if (adView.listener != null)
            adView.listener.onExit();
    }
}
