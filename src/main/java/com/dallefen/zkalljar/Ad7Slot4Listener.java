package com.dallefen.zkalljar;

/** The listener of banner slot 4 when the task has 7 ad plans. */
final class Ad7Slot4Listener extends BannerSlotListener {
    Ad7Slot4Listener(Zk_ClickAdActivity activity) {
        super(activity, 4);
    }
}
