/*
 * Runnable that LoadTask posts to the UI thread to show its downloaded banner bitmap in the browse
 * screen's left image view.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

final class BrowseAdImageUpdater implements Runnable {
    final Bitmap bitmap;
    final LoadTask thread;

    BrowseAdImageUpdater(LoadTask loadTask, Bitmap bitmap) {
        this.thread = loadTask;
        this.bitmap = bitmap;
    }

    public final void run() {
        // A null bitmap skips the update and keeps the view's current image.
        if (bitmap != null) {
            this.thread.activity.leftImageView.setImageBitmap(this.bitmap);
        }
    }
}
