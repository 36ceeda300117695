/*
 * Downloads the bitmap at img3Url off the UI thread and posts it to SetPreviewRunnable, which sets
 * it on image3.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

import com.dallefen.zkalljar.utils.AppUtils;

final class LoadImageThread extends Thread {
    final Zk_Upimg_Activity activity;

    LoadImageThread(Zk_Upimg_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // If the download throws, nothing is posted and image3 keeps whatever it showed
            // before.
            Bitmap downloadBitmap = AppUtils.downloadBitmap(activity.img3Url);
            activity.runOnUiThread(new SetPreviewRunnable(this, downloadBitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
