package com.dallefen.zkalljar;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the image viewer on a tap; a swipe is left to the pager.
 */
final class TapToCloseTouchListener implements View.OnTouchListener {
    final Zk_ScanImg_Activity activity;

    TapToCloseTouchListener(Zk_ScanImg_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Under 10 px of movement each way between down and up counts as a tap. A 4 px drift
        // closes the viewer; a 30 px swipe does not.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.downX = event.getX();
            activity.downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - activity.downX) < 10 && Math.abs(event.getY() - activity.downY) < 10) {
            activity.finish();
        }
        // Returns false, so the pager still gets every event and can swipe.
        return false;
    }
}
