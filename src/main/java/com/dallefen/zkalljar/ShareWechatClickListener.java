/*
 * Click listener that shows a sharing-in-progress toast, starts a ShareImageThread to fetch the
 * image, and dismisses the popup without waiting for the download.
 */
package com.dallefen.zkalljar;

import android.view.View;
import android.widget.Toast;

final class ShareWechatClickListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_WebView_Activity activity;

    ShareWechatClickListener(com.dallefen.zkalljar.Zk_WebView_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Toast.makeText(activity,"正在分享中", Toast.LENGTH_SHORT).show();
        new com.dallefen.zkalljar.ShareImageThread(this).start();
        activity.sharePopup.dismiss();
    }
}
