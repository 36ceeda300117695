/*
 * Worker thread that requests a type=4 ad and parses it. For type 3 it downloads the image and
 * posts ShowAdImageRunnable to the UI thread; for any other type it posts ApplyAdRunnable. Every
 * failure is only printed.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

import com.dallefen.zkalljar.model.Goods;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.AppUtils;

final class LoadAdThread extends Thread {
    final Zk_ClickAdActivity activity;

    LoadAdThread(Zk_ClickAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String response = HttpClient2.get(ApiUrls.requestShowUrl + "type=4");
            // A null parse result throws on getType below and ends up in the catch.
            Goods ad = ResponseParser.parseBanner(response);
            // 3表示显示图片
            if (ad.getType() == 3) {
                // The download runs here, off the UI thread; ShowAdImageRunnable skips display
                // when the bitmap is null.
                Bitmap bitmap = AppUtils.downloadBitmap(ad.getImg());
                activity.runOnUiThread(new ShowAdImageRunnable(this, bitmap, ad));
            } else {
                activity.runOnUiThread(new ApplyAdRunnable(this, ad));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
