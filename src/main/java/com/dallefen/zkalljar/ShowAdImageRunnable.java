/*
 * On the UI thread, switches the click-ad activity from its ad list to a single image ad. It shows
 * clickImage, hides adListView, sets the name and image, and attaches OpenAdClickListener. Nothing
 * changes if the bitmap is null.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;
import android.view.View;

import com.dallefen.zkalljar.model.Goods;

final class ShowAdImageRunnable implements Runnable {
    final LoadAdThread owner;
    final Bitmap bitmap;
    final Goods ad;

    ShowAdImageRunnable(LoadAdThread owner, Bitmap bitmap, Goods ad) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.ad = ad;
    }

    @Override
    public final void run() {
        if (bitmap != null) {
            owner.activity.clickImage.setVisibility(View.VISIBLE);
            owner.activity.adListView.setVisibility(View.GONE);
            owner.activity.adText.setText(ad.getName());
            owner.activity.clickImage.setImageBitmap(bitmap);
            // The listener reads the ad and the activity through this runnable.
            owner.activity.clickImage.setOnClickListener(new OpenAdClickListener(this));
        }
    }
}
