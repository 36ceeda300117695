/*
 * Runs on the UI thread and hands a fetched ad whose type is not 3 to the click-ad activity's
 * showAd.
 */
package com.dallefen.zkalljar;

import com.dallefen.zkalljar.model.Goods;

final class ApplyAdRunnable implements Runnable {
    final LoadAdThread owner;
    final Goods ad;

    ApplyAdRunnable(LoadAdThread owner, Goods ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        owner.activity.showAd(ad);
    }
}
