/*
 * Counts down a task's remaining time in one-second ticks. Each tick stores the remaining
 * milliseconds on the activity and shows them formatted. The countdown view is hidden when the
 * timer finishes.
 */
package com.dallefen.zkalljar;

import android.os.CountDownTimer;
import android.view.View;

import com.dallefen.zkalljar.utils.AppUtils;

final class TaskCountDownTimer extends CountDownTimer {
    final Zk_ExpTask_Activity activity;

    public TaskCountDownTimer(Zk_ExpTask_Activity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.countdownView.setVisibility(View.GONE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.remainingMillis = millisUntilFinished;
        this.activity.countdownView.setText(AppUtils.formatDuration(millisUntilFinished));
    }
}
