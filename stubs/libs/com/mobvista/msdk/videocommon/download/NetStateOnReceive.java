/*
 * Stand-in for the Mobvista SDK's network-state receiver, which can't be had here. The real one
 * resumes video downloads when the network comes back; the stand-in downloads nothing, so it ignores
 * the broadcast.
 */
package com.mobvista.msdk.videocommon.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetStateOnReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
