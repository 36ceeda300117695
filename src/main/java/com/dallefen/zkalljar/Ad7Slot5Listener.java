package com.dallefen.zkalljar;

/** The listener of banner slot 5 when the task has 7 ad plans. */
final class Ad7Slot5Listener extends BannerSlotListener {
    Ad7Slot5Listener(Zk_ClickAdActivity activity) {
        super(activity, 5);
    }
}
