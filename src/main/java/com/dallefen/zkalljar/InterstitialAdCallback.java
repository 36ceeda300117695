/*
 * Takes the result of an interstitial ad request for the click-ad activity. A non-empty list is
 * bound to adListView through NativeAdAdapter, with a click listener over that same list. An error
 * or an empty list hides webContainer.
 */
package com.dallefen.zkalljar;

import android.view.View;

import java.util.List;

import com.dallefen.zkalljar.ad.AdCallback;
import com.dallefen.zkalljar.ad.AdItem;
import com.dallefen.zkalljar.adapter.NativeAdAdapter;

final class InterstitialAdCallback implements AdCallback {
    final Zk_ClickAdActivity activity;

    InterstitialAdCallback(Zk_ClickAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String error) {
        activity.webContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(List<AdItem> ads) {
        // 拿到全部广告，在ListView中处理
        int size = ads.size();
        // An empty list is handled like an error; a null list would throw on size.
        if (size > 0) {
            NativeAdAdapter adapter = new NativeAdAdapter(activity, ads);
            activity.adListView.setAdapter(adapter);
            activity.adListView.setOnItemClickListener(new InterstitialItemClickListener(this, ads));
        } else {
            activity.webContainer.setVisibility(View.GONE);
        }
    }
}
