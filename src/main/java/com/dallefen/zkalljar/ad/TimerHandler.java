/*
 * Handles each WHAT_TICK message of a SecondsCountDownTimer. It returns at once if the timer was
 * cancelled, calls onFinish once the stop time is reached, and otherwise calls onTick and posts
 * the next message.
 */
package com.dallefen.zkalljar.ad;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Drives SecondsCountDownTimer, locking on the timer so cancel and ticks do not interleave.
 */
final class TimerHandler extends Handler {

    final SecondsCountDownTimer timer;

    TimerHandler(SecondsCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void handleMessage(Message msg) {
        synchronized (timer) {
            if (timer.cancelled) {
                return;
            }
            long millisLeft = timer.stopTimeMillis - SystemClock.elapsedRealtime();

            if (millisLeft <= 0) {
                timer.onFinish();
            } else if (millisLeft < timer.countDownInterval) {
                sendMessageDelayed(obtainMessage(SecondsCountDownTimer.WHAT_TICK), millisLeft);
            } else {
                // The start time is taken before onTick so that the time onTick spends is
                // subtracted from the next delay. An onTick taking 200 ms gives a delay of 800 ms;
                // one taking 2300 ms gives -1300, which the loop raises to 700.
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);
                // Skip ticks that were missed while onTick ran
                long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();
                while (delay < 0) delay += timer.countDownInterval;
                sendMessageDelayed(obtainMessage(SecondsCountDownTimer.WHAT_TICK), delay);
            }
        }
    }
}
