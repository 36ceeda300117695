/*
 * Opens Zk_ScanImg_Activity with all three image URLs of the upload screen and type 1. Any
 * exception while starting it is printed and the tap does nothing else.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;

final class ScanTypeOneClickListener implements View.OnClickListener {
    final Zk_Upimg_Activity activity;

    ScanTypeOneClickListener(Zk_Upimg_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, Zk_ScanImg_Activity.class);
            intent.putExtra("url1", activity.img1Url);
            intent.putExtra("url2", activity.img2Url);
            intent.putExtra("url3", activity.img3Url);
            // Across the three scan listeners, only this type value differs: 1, 2 or 3.
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
