/*
 * Puts the downloaded banner bitmap on the click-ad activity's leftImage; a null bitmap leaves the
 * image unchanged.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;

final class SetBannerRunnable implements Runnable {
    final Bitmap bitmap;
    final LoadBannerThread owner;

    SetBannerRunnable(LoadBannerThread owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (bitmap != null) {
            owner.activity.leftImage.setImageBitmap(bitmap);
        }
    }
}
