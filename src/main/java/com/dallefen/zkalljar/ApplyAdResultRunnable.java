/*
 * Runs on the UI thread to hand a non-image ad result from AdImageLoadThread to the activity's
 * showAd.
 */
package com.dallefen.zkalljar;

import com.dallefen.zkalljar.model.Goods;

final class ApplyAdResultRunnable implements Runnable {
    final AdImageLoadThread thread;
    final Goods info;

    ApplyAdResultRunnable(AdImageLoadThread thread, Goods info) {
        this.thread = thread;
        this.info = info;
    }

    @Override
    public final void run() {
        thread.activity.showAd(info);
    }
}
