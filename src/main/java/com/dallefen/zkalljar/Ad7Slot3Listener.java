package com.dallefen.zkalljar;

/** The listener of banner slot 3 when the task has 7 ad plans. */
final class Ad7Slot3Listener extends BannerSlotListener {
    Ad7Slot3Listener(Zk_ClickAdActivity activity) {
        super(activity, 3);
    }
}
