/*
 * Renders the task QR code from the server time. It shows the time and user id as text and stores
 * the time's first 10 characters on the activity. It then encodes print id, that prefix and user
 * id into a density-sized square image.
 */
package com.dallefen.zkalljar;

import android.graphics.Bitmap;
import android.view.View;

import com.dallefen.zkalljar.model.StringPair;
import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.EncodingUtils;

final class ShowQrCodeRunnable implements Runnable {

    final FetchServerTimeThread parent;
    final StringPair result;

    ShowQrCodeRunnable(FetchServerTimeThread parent, StringPair result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        // The text is set before the try, so it still appears when the code cannot be built.
        this.parent.activity.timeText.setText(result.getValue() + "\n" + this.parent.activity.userId);

        try {
            parent.activity.currentUrl = result.getValue().substring(0, 10);
            Bitmap qRCodeBitmap = EncodingUtils.createQRCode(parent.activity.printId + result.getValue().substring(0, 10) + parent.activity.userId,
                    AppUtils.getDensityScaled(parent.activity), AppUtils.getDensityScaled(parent.activity), null);
            parent.activity.codeImage.setImageBitmap(qRCodeBitmap);
        } catch (Exception e) {
            // A value shorter than 10 characters or an encoding error hides the image.
            e.printStackTrace();
            parent.activity.codeImage.setVisibility(View.GONE);
        }
    }
}
