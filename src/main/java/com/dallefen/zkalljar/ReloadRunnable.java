package com.dallefen.zkalljar;

/**
 * Run once after the list screen is set up: loads the ad shown under the list and reports the page view.
 */
final class ReloadRunnable implements Runnable {
    final Zk_MainActivity activity;

    ReloadRunnable(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The ad is asked for before the page view is reported, both on whatever thread runs this.
        activity.loadListAd();
        activity.reportPageView();
    }
}
