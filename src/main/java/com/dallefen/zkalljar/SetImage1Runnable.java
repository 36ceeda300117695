/*
 * Sets the bitmap downloaded by LoadImage1Thread on the activity's image1. It is posted through
 * runOnUiThread so the view is touched on the UI thread, and any exception is only printed.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

final class SetImage1Runnable implements Runnable {
    final LoadImage1Thread thread;
    final Bitmap bitmap;

    SetImage1Runnable(LoadImage1Thread loadImage1Thread, Bitmap bitmap) {
        thread = loadImage1Thread;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        try {
            thread.activity.image1.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
