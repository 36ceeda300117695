/*
 * Handles a tap in the feed ad list. It looks up the ad at the tapped position, forwards the click
 * to it, and then calls doSomethingAfter4Seconds with the tag feed.
 */
package com.dallefen.zkalljar;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import com.dallefen.zkalljar.ad.AdItem;

final class FeedAdItemClickListener implements AdapterView.OnItemClickListener {
    final FeedAdCallback owner;
    final List ads;

    FeedAdItemClickListener(FeedAdCallback owner, List ads) {
        this.owner = owner;
        this.ads = ads;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter was built from, so the row and the ad stay
        // aligned.
        AdItem itemAd = (AdItem) ads.get(position);
        itemAd.onAdClick(view);
        owner.activity.doSomethingAfter4Seconds("feed");
    }
}
