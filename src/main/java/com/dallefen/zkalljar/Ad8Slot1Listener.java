package com.dallefen.zkalljar;

/** The listener of banner slot 1 when the task has 8 ad plans. */
final class Ad8Slot1Listener extends BannerSlotListener {
    Ad8Slot1Listener(Zk_ClickAdActivity activity) {
        super(activity, 1);
    }
}
