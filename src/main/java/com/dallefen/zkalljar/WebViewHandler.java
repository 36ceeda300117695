/*
 * Handles code 3 for the web view screen on the looper of the thread that built it, and ignores
 * every other code. Once ShareImageThread has stored the downloaded image, the handler saves the
 * bitmap and attaches it to an explicit multi-send intent for the timeline share screen of
 * com.tencent.mm. It then starts that intent, and shows a failure toast if sharing cannot go
 * ahead.
 */
package com.dallefen.zkalljar;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

final class WebViewHandler extends Handler {
    final com.dallefen.zkalljar.Zk_WebView_Activity activity;

    WebViewHandler(com.dallefen.zkalljar.Zk_WebView_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                if (activity.image != null) {
                    //分享到微信朋友圈
                    try {
                        ArrayList<Uri> imageUris = new ArrayList<>();
                        // The bitmap is saved as zkjar.jpg, and the returned Uri is the single
                        // stream item the share carries.
                        imageUris.add(com.dallefen.zkalljar.Zk_WebView_Activity.saveBitmap(activity.image,"zkjar.jpg"));
                        Intent nIntent=new Intent();
                        // If no activity matches this component, startActivity throws and control
                        // reaches the catch, then the failure toast.
                        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                        nIntent.setComponent(comp);
                        nIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        nIntent.setType("image/*");
                        // The caption is the ad name, a newline, then the web URL.
                        nIntent.putExtra("Kdescription",activity.txtName+"\n"+ activity.webUrl);
                        nIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                        activity.startActivity(nIntent);
                        // The break sits inside the try, so only a share that was started skips
                        // the failure toast.
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached when the image is null or any step above throws.
                Toast.makeText(activity,"分享失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
