/*
 * Worker thread that requests a type=1 banner and stores the parsed ad in the activity's
 * clickedAd. It downloads that ad's image and posts SetBannerRunnable to show it. Errors are only
 * printed.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.AppUtils;

final class LoadBannerThread extends Thread {
    final Zk_ClickAdActivity activity;

    LoadBannerThread(Zk_ClickAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String response = HttpClient2.get(ApiUrls.requestShowUrl + "type=1");
            // clickedAd is written on this worker thread, before the UI post.
            activity.clickedAd = ResponseParser.parseBanner(response);
            Bitmap bitmap = AppUtils.downloadBitmap(activity.clickedAd.getImg());
            activity.runOnUiThread(new SetBannerRunnable(this, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
