package com.dallefen.zkalljar.ad;

import android.content.Context;

/**
 * The banner of a screen's "ngg" slot: an AdBannerView2 for no particular ad plan.
 */
public final class AdView extends AdBannerView2 {

    public AdView(Context context, String appKey, String adId) {
        // The empty plan is sent as "adplanid".
        super(context, "", appKey, adId);
    }
}
