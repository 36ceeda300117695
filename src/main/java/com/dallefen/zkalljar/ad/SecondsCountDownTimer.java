/*
 * Countdown that calls onTick about once a second and onFinish once the given span has passed.
 * Time is measured with SystemClock.elapsedRealtime, which keeps counting through deep sleep.
 * start records the stop time and posts the first tick to a TimerHandler, which then schedules
 * every tick after it. cancel sets a flag and removes pending ticks, locking on the timer just as
 * the handler does.
 */
package com.dallefen.zkalljar.ad;

import android.os.Handler;
import android.os.SystemClock;

public abstract class SecondsCountDownTimer {

    static final int WHAT_TICK = 1;
    final long countDownInterval;
    long stopTimeMillis;
    boolean cancelled = false;
    private final long millisInFuture;
    /**
     * TimerHandler uses the implicit no-argument Handler constructor, so it binds to the looper of
     * the thread that creates this timer. Callbacks run on that thread, and creating the timer on
     * a thread without a looper throws.
     */
    private Handler handler = new TimerHandler(this);

    public SecondsCountDownTimer(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = 1000;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(WHAT_TICK);
    }

    public final synchronized SecondsCountDownTimer start() {
        cancelled = false;
        // A span of zero or less calls onFinish at once, on the calling thread, without any
        // onTick.
        if (millisInFuture <= 0L) {
            onFinish();
        } else {
            stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(WHAT_TICK));
        }
        return this;
    }
}
