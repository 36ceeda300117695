/*
 * Click listener for the confirm button of the web view screen's dialog. It copies the ad name and
 * page URL to the clipboard, opens the com.tencent.mm launcher screen when the install check
 * passes, and then dismisses the dialog.
 */
package com.dallefen.zkalljar;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class DialogOkListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_WebView_Activity activity;
    final Dialog dialog1;

    DialogOkListener(com.dallefen.zkalljar.Zk_WebView_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog1 = dialog;
    }

    public final void onClick(View v) {
        // The copied text is the name, a newline, then the URL, ready to paste.
        Zk_WebView_Activity.copyToClipboard(activity,activity.txtName+"\n"+ activity.webUrl);
        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
        if (Zk_WebView_Activity.isWeChatInstalled(activity)){
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(android.content.Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the external app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            activity.startActivity(intent);
        }
        // The dialog is dismissed whether or not the app was launched.
        dialog1.dismiss();
    }
}
