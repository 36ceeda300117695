/*
 * Downloads the bitmap at img2Url off the UI thread and posts it to SetImage2Runnable, which sets
 * it on image2.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

import com.dallefen.zkalljar.utils.AppUtils;

final class LoadImage2Thread extends Thread {
    final Zk_Upimg_Activity activity;

    LoadImage2Thread(Zk_Upimg_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // If the download throws, nothing is posted and image2 keeps whatever it showed
            // before.
            Bitmap downloadBitmap = AppUtils.downloadBitmap(activity.img2Url);
            activity.runOnUiThread(new SetImage2Runnable(this, downloadBitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
