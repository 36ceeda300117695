package com.dallefen.zkalljar;

/** The listener of banner slot 5 when the task has 8 ad plans. */
final class Ad8Slot5Listener extends BannerSlotListener {
    Ad8Slot5Listener(Zk_ClickAdActivity activity) {
        super(activity, 5);
    }
}
