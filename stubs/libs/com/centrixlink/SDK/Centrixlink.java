/*
 * Stand-in for the Centrixlink video-ad SDK (com.centrixlink.SDK.Centrixlink), which can't be had here.
 * Once started, an ad is playable. playAD shows a plain dialog in place of the video: tapping it is
 * the ad click, and closing it ends the play. The listeners hear will-show, did-show, action (on the
 * tap) and close, whose map says "playFinished" (true: there is no video to stop early) and
 * "isClick" (whether the dialog was tapped). It pays and grants nothing by itself.
 */
package com.centrixlink.SDK;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Centrixlink {

    private static Centrixlink instance;

    private final List<CentrixlinkVideoADListener> listeners = new ArrayList<>();
    private boolean started;

    public static synchronized Centrixlink sharedInstance() {
        if (instance == null) {
            instance = new Centrixlink();
        }
        return instance;
    }

    public void startWithAppID(Activity activity, String appId, String appKey) {
        started = true;
    }

    public void addEventListeners(CentrixlinkVideoADListener listener) {
        listeners.add(listener);
    }

    public void removeEventListeners(CentrixlinkVideoADListener listener) {
        listeners.remove(listener);
    }

    /** The stand-in writes no debug output, so the callback is not kept. */
    public void setDebugCallBack(Object callback) {
    }

    public boolean isAdPlayable() {
        return started;
    }

    public void playAD(Activity activity) {
        final Map<String, Object> info = new HashMap<>();
        info.put("playFinished", true);
        info.put("isClick", false);
        final List<CentrixlinkVideoADListener> targets = new ArrayList<>(listeners);
        if (!started) {
            for (CentrixlinkVideoADListener listener : targets) {
                listener.centrixLinkVideoADShowFail(info);
            }
            return;
        }
        for (CentrixlinkVideoADListener listener : targets) {
            listener.centrixLinkVideoADWillShow(info);
        }
        TextView video = new TextView(activity);
        video.setText("视频广告");
        video.setGravity(Gravity.CENTER);
        video.setPadding(48, 96, 48, 96);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                info.put("isClick", true);
                for (CentrixlinkVideoADListener listener : targets) {
                    listener.centrixLinkVideoADAction(info);
                }
            }
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(video);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                for (CentrixlinkVideoADListener listener : targets) {
                    listener.centrixLinkVideoADClose(info);
                }
            }
        });
        dialog.show();
        for (CentrixlinkVideoADListener listener : targets) {
            listener.centrixLinkVideoADDidShow(info);
        }
    }
}
