/*
 * Worker thread started by ShareWechatClickListener that downloads the web view activity's
 * imageUrl into its image field, then sends code 3 so the handler can share it.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.utils.AppUtils;

final class ShareImageThread extends Thread {
    final com.dallefen.zkalljar.ShareWechatClickListener shareClickListener;

    ShareImageThread(com.dallefen.zkalljar.ShareWechatClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public final void run() {
        //Get bitmap thumbnail
        shareClickListener.activity.image = AppUtils.downloadBitmap(shareClickListener.activity.imageUrl);
        Message message = shareClickListener.activity.handler.obtainMessage();
        message.what = 3;
        shareClickListener.activity.handler.sendMessage(message);
    }
}
