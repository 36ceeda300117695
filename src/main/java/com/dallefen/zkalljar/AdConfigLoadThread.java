package com.dallefen.zkalljar;

import android.content.Context;
import com.dallefen.zkalljar.model.Goods;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

/**
 * The page-view timer: after its interval, unless "isTimerCancel" is set, it fetches the page to load in
 * the hidden web view and posts 4, whose handling starts the next round.
 */
final class AdConfigLoadThread extends Thread {
    static final long INTERVAL_MILLIS = 30 * 1000;
    final Zk_MainActivity activity;

    AdConfigLoadThread(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(INTERVAL_MILLIS);
            if (activity.getSharedPreferences("zkwall", Context.MODE_PRIVATE).getBoolean("isTimerCancel", false)) {
                return;
            }
            Goods slot = ResponseParser.parseBanner(HttpClient2.get(ApiUrls.jfqAdsUrl + "appkey=" + activity.appKey
                    + "&adid=" + activity.adId + "&imei=" + activity.deviceId));
            if (slot != null) {
                activity.adSlot = slot.getUrl();
                activity.handler.sendEmptyMessage(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
