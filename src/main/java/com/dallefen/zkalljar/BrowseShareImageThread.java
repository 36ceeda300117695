/*
 * Worker thread started by ShareWxListener that downloads the browse activity's image into
 * thumbBitmap and then sends code 3 so the handler shares it.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.utils.AppUtils;

final class BrowseShareImageThread extends Thread {
    final com.dallefen.zkalljar.ShareWxListener clickListener;

    BrowseShareImageThread(com.dallefen.zkalljar.ShareWxListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void run() {
        //Get bitmap thumbnail
        clickListener.activity.thumbBitmap = AppUtils.downloadBitmap(clickListener.activity.imgUrl);
        Message message = clickListener.activity.handler.obtainMessage();
        message.what = 3;
        clickListener.activity.handler.sendMessage(message);
    }
}
