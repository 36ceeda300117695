package com.dallefen.zkalljar;

import com.dallefen.zkalljar.ad.AdListener;

/**
 * The interstitial that BACK shows on the click-ad screen: whether it is clicked, fails or is
 * closed, the screen then finishes.
 */
final class ClickAdCallbackImpl implements AdListener {
    final Zk_ClickAdActivity activity;

    ClickAdCallbackImpl(Zk_ClickAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        activity.finish();
    }

    @Override
    public final void onAdFailed() {
        activity.finish();
    }

    @Override
    public final void onAdClosed() {
        activity.finish();
    }
}
