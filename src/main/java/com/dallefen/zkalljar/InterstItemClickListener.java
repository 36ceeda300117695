/*
 * Passes a tap on an interstitial ad row to the AdItem at that position, then has the activity
 * report the click with location "interst".
 */
package com.dallefen.zkalljar;

import android.view.View;
import android.widget.AdapterView;

import com.dallefen.zkalljar.ad.AdItem;

import java.util.List;

final class InterstItemClickListener implements AdapterView.OnItemClickListener {
    final InterstAdCallback owner;
    /**
     * This is the same list as the adapter's, so the tapped position maps straight to its item.
     */
    final List items;

    InterstItemClickListener(InterstAdCallback interstAdCallback, List list) {
        owner = interstAdCallback;
        items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ((AdItem) items.get(i)).onAdClick(view);
        owner.activity.reportClick("interst");
    }
}
