/*
 * Switches the transit screen from its ad list to a single image ad on the UI thread. When the
 * download gave a bitmap, imageView is shown, listView is hidden, and the ad name and picture are
 * set.
 */
package com.dallefen.zkalljar;

import android.view.View;
import android.graphics.Bitmap;

import com.dallefen.zkalljar.model.Goods;

final class ShowTransitAdImageRunnable implements Runnable {
    final AdImageLoadThread thread;
    final Bitmap bitmap;
    final Goods info;

    ShowTransitAdImageRunnable(AdImageLoadThread adImageLoadThread, Bitmap bitmap, Goods goods) {
        thread = adImageLoadThread;
        this.bitmap = bitmap;
        info = goods;
    }

    @Override
    public final void run() {
        // A null bitmap leaves the screen unchanged, so the list stays as it was.
        if (bitmap != null) {
            thread.activity.imageView.setVisibility(View.VISIBLE);
            thread.activity.listView.setVisibility(View.GONE);
            // The ad name is read from the name field of the reply.
            thread.activity.adNameView.setText(info.getName());
            thread.activity.imageView.setImageBitmap(bitmap);
            // Taps go to AdImageClickListener, which reads the target URL from info through this
            // runnable.
            thread.activity.imageView.setOnClickListener(new AdImageClickListener(this));
        }
    }
}
