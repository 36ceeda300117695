package com.dallefen.zkalljar;

/** The listener of banner slot 1 when the task has 3 ad plans. */
final class Ad3Slot1Listener extends BannerSlotListener {
    Ad3Slot1Listener(Zk_ClickAdActivity activity) {
        super(activity, 1);
    }
}
