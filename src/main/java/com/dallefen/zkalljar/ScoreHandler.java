/*
 * Delivers score and switch results to the ZkWallInstance on the handler's thread, choosing the
 * action by msg.what. Codes 1 and 3 report a reduction, and 2 and 4 report a total. Codes 5 and 6
 * open Zk_MainActivity; 5 first saves the switches to preferences, and any other code is ignored.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dallefen.zkalljar.model.Switches;
import com.dallefen.zkalljar.utils.PrefsUtils;

final class ScoreHandler extends Handler {
    final ZkWallInstance instance;

    ScoreHandler(ZkWallInstance zkWallInstance) {
        instance = zkWallInstance;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // arg1 and obj are passed through as they are; obj must be an Integer, or the cast
                // throws out of handleMessage.
                instance.scoreListener.onReduceScore(msg.arg1, (Integer) msg.obj);
                return;
            case 2:
                instance.scoreListener.onTotalScore(msg.arg1);
                return;
            case 3:
                // On this path both values of the reduction are reported as zero.
                instance.scoreListener.onReduceScore(0, 0);
                return;
            // A failed query reports a zero total.
            case 4:
                instance.scoreListener.onTotalScore(0);
                return;
            case 5:
                // obj must be a Switches; isopendl is saved as isOpenDl and isopenfx as isOpenShare.
                try {
                    Switches switches = (Switches) msg.obj;
                    PrefsUtils.saveInt(instance.context, "isOpenDl", switches.getIsOpenDl());
                    PrefsUtils.saveInt(instance.context, "isOpenShare", switches.getIsOpenFx());
                    System.out.println("DL " + switches.getIsOpenDl() + " SHARE " + switches.getIsOpenFx());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The main screen opens even when saving the switches failed, because the catch
                // above only prints.
                instance.context.startActivity(new Intent(instance.context, Zk_MainActivity.class));
                return;
            case 6:
                // This opens the main screen without touching the saved switches.
                instance.context.startActivity(new Intent(instance.context, Zk_MainActivity.class));
                return;
            default:
                return;
        }
    }
}
