/*
 * Browse screen version of the share tap: it shows a sharing toast, starts BrowseShareImageThread
 * to fetch the thumbnail, and closes popupWindow while the download runs.
 */
package com.dallefen.zkalljar;

import android.view.View;
import android.widget.Toast;

final class ShareWxListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;

    ShareWxListener(com.dallefen.zkalljar.Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Toast.makeText(activity, "正在分享中", Toast.LENGTH_SHORT).show();
        new com.dallefen.zkalljar.BrowseShareImageThread(this).start();
        activity.popupWindow.dismiss();
    }
}
