package com.dallefen.zkalljar;

/** The listener of banner slot 0 when the task has 7 ad plans. */
final class Ad7Slot0Listener extends BannerSlotListener {
    Ad7Slot0Listener(Zk_ClickAdActivity activity) {
        super(activity, 0);
    }
}
