package com.dallefen.zkalljar;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * OK button of the browse copy-link dialog. Copies the title and share link, then opens WeChat if
 * it is present.
 */
final class BrowseDialogOkListener implements View.OnClickListener {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;
    final Dialog dialog1;

    BrowseDialogOkListener(com.dallefen.zkalljar.Zk_Browse_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog1 = dialog;
    }

    public final void onClick(View v) {
        // The copy happens before the install check, so the text is kept even without the app.
        Zk_Browse_Activity.copyToClipboard(activity,activity.txtName+"\n"+ activity.shareWebUrl);
        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
        if (Zk_Browse_Activity.isWeChatInstalled(activity)){
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(android.content.Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The new-task flag starts the other app's launcher screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            activity.startActivity(intent);
        }
        // Always dismissed, whether or not the app was launched.
        dialog1.dismiss();
    }
}
