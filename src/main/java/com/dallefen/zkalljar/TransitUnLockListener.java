/*
 * When the unlock widget reports unlocked, loads the task through the activity and then resets the
 * widget. Reports of a locked state are ignored.
 */
package com.dallefen.zkalljar;

import com.dallefen.zkalljar.widget.OnUnLockListener;

final class TransitUnLockListener implements OnUnLockListener {
    final Zk_Transit_Activity activity;

    TransitUnLockListener(Zk_Transit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setUnLocked(boolean unLocked) {
        if (unLocked) {
            activity.loadTask();
            activity.unlockView.reset();
        }
    }
}
