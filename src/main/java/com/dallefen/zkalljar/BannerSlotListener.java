package com.dallefen.zkalljar;

import com.dallefen.zkalljar.ad.AdSlotListener;

/**
 * The listener of one banner slot of the click-ad screen (AdNSlotMListener: N ad plans, slot M):
 * a click on its ad records the slot, so that the ad page's "cc.cc.fight" reports its ad plan.
 */
abstract class BannerSlotListener implements AdSlotListener {
    final Zk_ClickAdActivity activity;
    final int slot;

    BannerSlotListener(Zk_ClickAdActivity activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public final void onAdStatus(int status) {
    }

    @Override
    public final void onAdClick() {
        activity.pendingIndex = slot;
    }
}
