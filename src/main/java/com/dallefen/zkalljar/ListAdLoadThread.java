package com.dallefen.zkalljar;

import com.dallefen.zkalljar.model.Goods;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

/**
 * Loads the ad shown under the task list (its type picks feed, interstitial or web page) and posts 3.
 */
final class ListAdLoadThread extends Thread {
    final Zk_MainActivity activity;

    ListAdLoadThread(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Goods ad = ResponseParser.parseBanner(HttpClient2.get(ApiUrls.requestShowUrl + "type=3"));
            if (ad != null) {
                activity.adInfo = ad;
                activity.handler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
