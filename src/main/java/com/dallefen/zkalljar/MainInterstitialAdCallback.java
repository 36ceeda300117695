package com.dallefen.zkalljar;

import android.view.View;

import com.dallefen.zkalljar.ad.AdCallback;
import com.dallefen.zkalljar.ad.AdItem;

import java.util.List;

/**
 * Same as the feed callback, but clicks are reported as "interst".
 */
final class MainInterstitialAdCallback implements AdCallback {
    final Zk_MainActivity activity;

    MainInterstitialAdCallback(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String error) {
        activity.footerListView.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(List<AdItem> list) {
        NativeAdCallback.show(activity, list, "interst");
    }
}
