/*
 * Worker thread that downloads the browse activity's image into shareBitmap and then sends code 4
 * so the handler shows it in imageView.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.utils.AppUtils;

final class ShareStatTask extends Thread {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;

    ShareStatTask(com.dallefen.zkalljar.Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        super.run();
        activity.shareBitmap = AppUtils.downloadBitmap(activity.imgUrl);

        Message message = activity.handler.obtainMessage();
        message.what = 4;
        activity.handler.sendMessage(message);
    }
}
