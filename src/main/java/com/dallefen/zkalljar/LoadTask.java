/*
 * Worker thread that fetches a banner ad of type 1 and stores it in the browse activity's adItem.
 * It then downloads the banner's image and posts a BrowseAdImageUpdater to the UI thread to show
 * it.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.AppUtils;

final class LoadTask extends Thread {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;

    LoadTask(com.dallefen.zkalljar.Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            String url = ApiUrls.requestShowUrl + "type=1";
            String response = HttpClient2.get(url);
            activity.adItem = ResponseParser.parseBanner(response);
            Bitmap bitmap = AppUtils.downloadBitmap(activity.adItem.getImg());
            // Views may only be changed on the UI thread, so the image is handed over with
            // runOnUiThread instead of being set here.
            this.activity.runOnUiThread(new BrowseAdImageUpdater(this,bitmap));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
