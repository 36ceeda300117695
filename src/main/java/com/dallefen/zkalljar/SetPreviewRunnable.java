/*
 * Sets the bitmap downloaded by LoadImageThread on the activity's image3. It is posted through
 * runOnUiThread so the view is touched on the UI thread, and any exception is only printed.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

final class SetPreviewRunnable implements Runnable {
    final LoadImageThread thread;
    final Bitmap bitmap;

    SetPreviewRunnable(LoadImageThread loadImageThread, Bitmap bitmap) {
        thread = loadImageThread;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        try {
            thread.activity.image3.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
