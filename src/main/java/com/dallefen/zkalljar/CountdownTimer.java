/*
 * Counts down once per second, ignores each tick, and on finish sends message code 1 to the browse
 * activity's handler.
 */
package com.dallefen.zkalljar;

import android.os.CountDownTimer;
import android.os.Message;

final class CountdownTimer extends CountDownTimer {
    final Zk_Browse_Activity activity;

    public CountdownTimer(Zk_Browse_Activity activity, long millisInFuture) {
        // The second argument is the tick interval of 1000 ms; millisInFuture sets the total
        // length.
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    // 该方法是定时结束后，要想做的事
    @Override
    public final void onFinish() {
        Message message = activity.handler.obtainMessage();
        message.what = 1;
        activity.handler.sendMessage(message);
    }

    // 该方法会被每隔一秒后调用一次
    // millisUntilFinished 是距结束剩余的毫秒数
    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
