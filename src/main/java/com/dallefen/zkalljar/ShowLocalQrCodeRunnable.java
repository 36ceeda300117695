/*
 * Fallback QR rendering that uses the device clock. It keeps the first 10 characters of the
 * current time on the activity. It encodes print id, that time and user id into a square code
 * sized by screen density, and hides the image on failure.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;
import android.view.View;

import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.EncodingUtils;

final class ShowLocalQrCodeRunnable implements Runnable {

    final FetchServerTimeThread parent;

    ShowLocalQrCodeRunnable(FetchServerTimeThread parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            // substring(0, 10) needs at least 10 characters; a shorter time string throws and
            // hides the code image.
            parent.activity.currentUrl = AppUtils.getCurrentTime().substring(0, 10);
            Bitmap bm = EncodingUtils.createQRCode(parent.activity.printId + AppUtils.getCurrentTime().substring(0, 10) + parent.activity.userId,
                    AppUtils.getDensityScaled(parent.activity), AppUtils.getDensityScaled(parent.activity), null);
            parent.activity.codeImage.setImageBitmap(bm);
        } catch (Exception e) {
            e.printStackTrace();
            parent.activity.codeImage.setVisibility(View.GONE);
        }
    }
}
