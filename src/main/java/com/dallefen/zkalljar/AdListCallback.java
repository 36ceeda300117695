/*
 * Receives the result of a native ad list request for the transit screen. A non-empty list fills
 * listView through NativeAdAdapter and sends row taps to AdListItemClickListener. An error or an
 * empty list hides container.
 */
package com.dallefen.zkalljar;

import android.view.View;
import com.dallefen.zkalljar.ad.AdCallback;
import com.dallefen.zkalljar.ad.AdItem;
import com.dallefen.zkalljar.adapter.NativeAdAdapter;

import java.util.List;

final class AdListCallback implements AdCallback {
    final Zk_Transit_Activity activity;

    AdListCallback(Zk_Transit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String error) {
        // An error hides the whole ad area.
        activity.container.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(List<AdItem> list) {
        // An empty list gets the same hiding as onError, so the area is never left showing an
        // empty list.
        if (list.size() > 0) {
            activity.listView.setAdapter(new NativeAdAdapter(activity, list));
            activity.listView.setOnItemClickListener(new AdListItemClickListener(this, list));
            return;
        }
        activity.container.setVisibility(View.GONE);
    }
}
