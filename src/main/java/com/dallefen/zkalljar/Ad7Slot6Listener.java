package com.dallefen.zkalljar;

/** The listener of banner slot 6 when the task has 7 ad plans. */
final class Ad7Slot6Listener extends BannerSlotListener {
    Ad7Slot6Listener(Zk_ClickAdActivity activity) {
        super(activity, 6);
    }
}
