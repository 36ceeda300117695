/*
 * Shows a toast made of a fixed prefix and the Event's time, formatted by AppUtils.formatDuration.
 * It uses the activity of the ClickAdTimeCheckThread that created it, so it must run on the UI
 * thread.
 */
package com.dallefen.zkalljar;

import android.widget.Toast;

import com.dallefen.zkalljar.model.Event;
import com.dallefen.zkalljar.utils.AppUtils;

final class RemainingTimeToastRunnable implements Runnable {
    final ClickAdTimeCheckThread thread;
    final Event info;

    RemainingTimeToastRunnable(ClickAdTimeCheckThread thread, Event info) {
        this.thread = thread;
        this.info = info;
    }

    @Override
    public final void run() {
        // The reply time is turned into readable text by formatDuration.
        Toast.makeText(thread.activity, "\u8ddd\u4e0b\u6b21\u6253\u5f00\u65f6\u95f4\u8fd8\u5269\uff1a" + AppUtils.formatDuration(info.getTime()), Toast.LENGTH_SHORT).show();
    }
}
