/*
 * Click listener that opens the web view screen for the current browse ad. It passes the ad's URL,
 * task id, image URL, ad plan id and name as intent extras.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;

final class ReadListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;

    ReadListener(com.dallefen.zkalljar.Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(activity, com.dallefen.zkalljar.Zk_WebView_Activity.class);
        // These extra keys must match the names the web view screen looks up.
        intent.putExtra("url", activity.adUrl);
        intent.putExtra("tid", activity.taskId);
        intent.putExtra("img", activity.imgUrl);
        intent.putExtra("adplanid", activity.adPlanId);
        intent.putExtra("txtname", activity.txtName);
        activity.startActivity(intent);
    }
}
