/*
 * Forwards a tap on a feed ad row to the matching AdItem, then reports the click with location
 * "feed" through the callback's activity.
 */
package com.dallefen.zkalljar;

import android.view.View;
import android.widget.AdapterView;

import com.dallefen.zkalljar.ad.AdItem;

import java.util.List;

final class AdListItemClickListener implements AdapterView.OnItemClickListener {
    final AdListCallback owner;
    /**
     * This is the same list given to the adapter, so position i indexes the row that was tapped.
     */
    final List items;

    AdListItemClickListener(AdListCallback adListCallback, List list) {
        owner = adListCallback;
        items = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ((AdItem) items.get(i)).onAdClick(view);
        owner.activity.reportClick("feed");
    }
}
