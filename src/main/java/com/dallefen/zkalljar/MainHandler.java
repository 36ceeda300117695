/*
 * Main-thread handler for the ad list activity, acting on four message codes. Code 1 rebuilds the
 * list after a successful load. Code 2 reports a failed load. Code 3 shows the current ad. Code 4
 * reloads the ad slot in the WebView and resets the timer.
 */
package com.dallefen.zkalljar;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 处理消息队列的handler
 */
final class MainHandler extends Handler {
    final Zk_MainActivity activity;

    MainHandler(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes other than 1 to 4 are ignored.
        switch (msg.what) {
            case 1:
                activity.titleView.setVisibility(View.VISIBLE);
                activity.cardLayout.setVisibility(View.VISIBLE);
                activity.adImage.setVisibility(View.VISIBLE);
                try {
                    // adItems is emptied before sortAds and removeInstalledApps run, and the
                    // adapter is notified last so it draws the finished list.
                    activity.adItems.clear();
                    activity.sortAds(activity.adItemsSource);
                    activity.removeInstalledApps();
                    activity.adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // This sits outside the try, so the loading overlay is hidden even when rebuilding
                // the list threw.
                activity.loadingLayout.setVisibility(View.GONE);
                break;
            case 2:
                activity.titleView.setVisibility(View.VISIBLE);
                activity.cardLayout.setVisibility(View.VISIBLE);
                activity.adImage.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.GONE);
                try {
                    Toast.makeText(this.activity, "加载失败", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                // Skips showAd until ad info has arrived.
                if (activity.adInfo != null) {
                    activity.showAd(activity.adInfo);
                }
                break;
            case 4:
                try {
                    // A null or empty slot URL skips both the reload and the timer reset.
                    if (!TextUtils.isEmpty(activity.adSlot)) {
                        activity.webView.loadUrl(activity.adSlot);
                        activity.resetTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
