/*
 * Takes the result of a feed ad request for the click-ad activity. A non-empty list is bound to
 * adListView through NativeAdAdapter, with a click listener over the same list. An error or an
 * empty list hides webContainer.
 */
package com.dallefen.zkalljar;

import android.view.View;

import java.util.List;

import com.dallefen.zkalljar.ad.AdCallback;
import com.dallefen.zkalljar.ad.AdItem;
import com.dallefen.zkalljar.adapter.NativeAdAdapter;

final class FeedAdCallback implements AdCallback {
    final Zk_ClickAdActivity activity;

    FeedAdCallback(Zk_ClickAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String error) {
        activity.webContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(List<AdItem> ads) {
        int size = ads.size();
        // An empty list is handled like an error; a null list would throw on size.
        if (size > 0) {
            NativeAdAdapter adapter = new NativeAdAdapter(activity, ads);
            activity.adListView.setAdapter(adapter);
            activity.adListView.setOnItemClickListener(new FeedAdItemClickListener(this, ads));
        } else {
            activity.webContainer.setVisibility(View.GONE);
        }
    }
}
