package com.dallefen.zkalljar.ad;

import android.view.View;

final class AdViewClickListener implements View.OnClickListener {
    final AdBannerView adView;

    AdViewClickListener(AdBannerView adView) {
        this.adView = adView;
    }

    public final void onClick(View v) {
        if (adView.listener != null)
            adView.listener.onExit();
    }
}
