/*
 * Stand-in for the Mobvista rewarded-video SDK (com.mobvista.msdk.out.MVRewardVideoHandler), which
 * can't be had here. load makes a video ready at once (there is nothing to fetch). show plays it as a
 * plain dialog in place of the video: the listener hears onAdShow, onVideoAdClicked when the dialog is
 * tapped, and onAdClose(completed = true, the reward id, 0) when it is closed, since there is no video
 * to stop early. It pays and grants nothing by itself.
 */
package com.mobvista.msdk.out;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class MVRewardVideoHandler {

    private final Activity activity;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MVRewardVideoHandler(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        ready = true;
        listener.onVideoLoadSuccess(unitId);
    }

    public void show(final String rewardId) {
        if (!ready) {
            listener.onShowFail("no video is loaded");
            return;
        }
        ready = false;
        TextView video = new TextView(activity);
        video.setText("视频广告");
        video.setGravity(Gravity.CENTER);
        video.setPadding(48, 96, 48, 96);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onVideoAdClicked(unitId);
            }
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(video);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onAdClose(true, rewardId, 0);
            }
        });
        dialog.show();
        listener.onAdShow();
    }
}
