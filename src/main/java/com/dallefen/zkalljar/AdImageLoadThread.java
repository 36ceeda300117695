package com.dallefen.zkalljar;

import com.dallefen.zkalljar.model.Goods;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.AppUtils;

/**
 * Fetches the type=2 ad description and picks how it is shown on the UI thread.
 */
final class AdImageLoadThread extends Thread {
    final Zk_Transit_Activity activity;

    AdImageLoadThread(Zk_Transit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // The download runs here on the worker thread, before posting, so the UI thread never
            // does network work.
            Goods parseAdResult = ResponseParser.parseBanner(HttpClient2.get(new StringBuilder(String.valueOf(ApiUrls.requestShowUrl)).append("type=2").toString()));
            // Type 3 means an image ad whose picture URL is carried in the img field.
            if (parseAdResult.getType() == 3) {
                activity.runOnUiThread(new ShowTransitAdImageRunnable(this, AppUtils.downloadBitmap(parseAdResult.getImg()), parseAdResult));
            } else {
                // Every other type goes to the activity's own showAd.
                activity.runOnUiThread(new ApplyAdResultRunnable(this, parseAdResult));
            }
        } catch (Exception e) {
            // Failures are only logged; the screen keeps its previous state.
            e.printStackTrace();
        }
    }
}
