/*
 * Puts the downloaded banner bitmap into the activity's image view on the UI thread; a null bitmap
 * leaves the current image untouched.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

final class SetBitmapRunnable implements Runnable {

    final LoadBitmapThread loader;
    final Bitmap bitmap;

    SetBitmapRunnable(LoadBitmapThread loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (bitmap != null) {
            loader.activity.imageView.setImageBitmap(bitmap);
        }
    }
}
