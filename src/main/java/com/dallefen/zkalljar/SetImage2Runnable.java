/*
 * Sets the bitmap downloaded by LoadImage2Thread on the activity's image2. It is posted through
 * runOnUiThread so the view is touched on the UI thread, and any exception is only printed.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

final class SetImage2Runnable implements Runnable {
    final LoadImage2Thread thread;
    final Bitmap bitmap;

    SetImage2Runnable(LoadImage2Thread loadImage2Thread, Bitmap bitmap) {
        thread = loadImage2Thread;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        try {
            thread.activity.image2.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
