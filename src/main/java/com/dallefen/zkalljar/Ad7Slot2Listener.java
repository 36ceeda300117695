package com.dallefen.zkalljar;

/** The listener of banner slot 2 when the task has 7 ad plans. */
final class Ad7Slot2Listener extends BannerSlotListener {
    Ad7Slot2Listener(Zk_ClickAdActivity activity) {
        super(activity, 2);
    }
}
