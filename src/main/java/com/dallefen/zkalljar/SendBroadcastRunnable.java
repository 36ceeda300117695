/*
 * On the UI thread, sends a broadcast with action cc.cc.other and type 1. It adds adData as the
 * data extra when that is set, and swallows any exception.
 */
package com.dallefen.zkalljar;

import android.content.Intent;

final class SendBroadcastRunnable implements Runnable {
    final StatusBroadcastThread owner;

    SendBroadcastRunnable(StatusBroadcastThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // When adData is null, the broadcast still goes out, just without the data extra.
            if (owner.activity.adData != null) {
                Intent intent = new Intent("cc.cc.other");
                intent.putExtra("data", owner.activity.adData);
                intent.putExtra("type", 1);
                owner.activity.sendBroadcast(intent);
            } else {
                Intent intent = new Intent("cc.cc.other");
                intent.putExtra("type", 1);
                owner.activity.sendBroadcast(intent);
            }
        } catch (Exception e) {
        }
    }
}
