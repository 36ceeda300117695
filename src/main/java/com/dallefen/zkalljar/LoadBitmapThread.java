/*
 * Loads the type 1 banner from the server and stores the parsed banner on the activity. It then
 * downloads the banner image and posts it to the UI thread for display. Failures at any step are
 * only logged.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.AppUtils;

final class LoadBitmapThread extends Thread {
    final Zk_ExpTask_Activity activity;

    LoadBitmapThread(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String res = HttpClient2.get(ApiUrls.requestShowUrl + "type=1");
            activity.banner = ResponseParser.parseBanner(res);
            String url = activity.banner.getImg();
            Bitmap bitmap = AppUtils.downloadBitmap(url);
            // The bitmap is applied through runOnUiThread because views may only be touched on the
            // main thread.
            activity.runOnUiThread(new SetBitmapRunnable(this, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
