/*
 * Runs on the looper of the thread that constructed it, because the implicit Handler() constructor
 * binds to that thread. Worker threads set a bitmap field on the activity before sending code 3 or
 * 4, so each case reads the value stored just before its message was queued.
 */
package com.dallefen.zkalljar;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Handles results posted to the browse screen: countdown end (1), reward (2), share (3) and share
 * image (4).
 */
final class BrowseHandler extends Handler {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;

    BrowseHandler(com.dallefen.zkalljar.Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The reading countdown has ended: ask for the reward.
                new SignedRequestThread(activity).start();
                break;
            case 2:
                // A clickCount of zero counts as failure: nothing is broadcast and only the
                // failure toast appears.
                if (activity.clickCount != 0) {
                    Intent intent = new Intent("com.zkwall.GET_BROWSE_SCORE");
                    // setPackage limits delivery of the broadcast to receivers inside this app's
                    // own package.
                    intent.setPackage(activity.getPackageName());
                    // The score extra carries the activity's counter field as it stands when this
                    // message is handled, not when it was sent.
                    intent.putExtra("score", activity.counter);
                    activity.sendBroadcast(intent);
                    Toast.makeText(activity, "成功获取奖励", Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(activity, "获取奖励失败", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                //分享朋友圈
                if (activity.thumbBitmap != null && activity.shareWebUrl != null && !activity.shareWebUrl.equals("")) {

                    try {
                        ArrayList<Uri> imageUris = new ArrayList<>();
                        // The thumbnail is saved to a file named zkjar.jpg, and its Uri becomes
                        // the only stream attached to the share.
                        imageUris.add(Zk_Browse_Activity.saveBitmap(activity.thumbBitmap,"zkjar.jpg"));
                        Intent nIntent=new Intent();
                        // The explicit component targets the timeline share screen of package
                        // com.tencent.mm; if no such activity exists, startActivity throws and the
                        // catch shows the failure toast.
                        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                        nIntent.setComponent(comp);
                        nIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        nIntent.setType("image/*");
                        // The caption is the ad name, a newline and the share URL; for example, a
                        // name Sale and a URL u give Sale on one line and u on the next.
                        nIntent.putExtra("Kdescription",activity.txtName+"\n"+ activity.shareWebUrl);
                        nIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                        activity.startActivity(nIntent);
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(activity,"分享失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity,"分享失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (activity.shareBitmap != null) {
                    activity.imageView.setImageBitmap(activity.shareBitmap);
                }
                break;
        }
    }
}
