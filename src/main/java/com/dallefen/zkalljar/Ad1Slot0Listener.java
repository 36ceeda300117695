package com.dallefen.zkalljar;

/** The listener of banner slot 0 when the task has 1 ad plan. */
final class Ad1Slot0Listener extends BannerSlotListener {
    Ad1Slot0Listener(Zk_ClickAdActivity activity) {
        super(activity, 0);
    }
}
