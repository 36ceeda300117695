/*
 * Downloads the bitmap at img1Url off the UI thread and posts it to SetImage1Runnable, which sets
 * it on image1.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

import com.dallefen.zkalljar.utils.AppUtils;

final class LoadImage1Thread extends Thread {
    final Zk_Upimg_Activity activity;

    LoadImage1Thread(Zk_Upimg_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // If the download throws, nothing is posted and image1 keeps whatever it showed
            // before.
            Bitmap downloadBitmap = AppUtils.downloadBitmap(activity.img1Url);
            activity.runOnUiThread(new SetImage1Runnable(this, downloadBitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
