package com.dallefen.zkalljar;

/** The listener of banner slot 1 when the task has 7 ad plans. */
final class Ad7Slot1Listener extends BannerSlotListener {
    Ad7Slot1Listener(Zk_ClickAdActivity activity) {
        super(activity, 1);
    }
}
