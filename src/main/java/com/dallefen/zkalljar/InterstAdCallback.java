/*
 * Follows the same flow as the feed callback but for the interstitial slot. A non-empty ad list
 * fills listView and routes taps to InterstItemClickListener. An error or an empty list hides
 * container.
 */
package com.dallefen.zkalljar;

import android.view.View;
import com.dallefen.zkalljar.ad.AdCallback;
import com.dallefen.zkalljar.ad.AdItem;
import com.dallefen.zkalljar.adapter.NativeAdAdapter;

import java.util.List;

final class InterstAdCallback implements AdCallback {
    final Zk_Transit_Activity activity;

    InterstAdCallback(Zk_Transit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String error) {
        // Errors hide the ad container.
        activity.container.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(List<AdItem> list) {
        // Zero items are treated like an error, so the container is not left showing an empty
        // list.
        if (list.size() > 0) {
            activity.listView.setAdapter(new NativeAdAdapter(activity, list));
            activity.listView.setOnItemClickListener(new InterstItemClickListener(this, list));
        } else {
            activity.container.setVisibility(View.GONE);
        }
    }
}
