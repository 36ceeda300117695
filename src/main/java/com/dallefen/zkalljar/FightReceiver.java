package com.dallefen.zkalljar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "cc.cc.fight", sent by the ad page when its countdown ends (type 0) or the user moves
 * on in the page (type 1): the ad plan of the slot last clicked is loaded and the task reported.
 */
final class FightReceiver extends BroadcastReceiver {
    final Zk_ClickAdActivity activity;

    FightReceiver(Zk_ClickAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.loadItemInfo(activity.pendingIndex);
        activity.startRefreshThread();
    }
}
