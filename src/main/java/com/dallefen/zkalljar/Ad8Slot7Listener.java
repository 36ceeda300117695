package com.dallefen.zkalljar;

/** The listener of banner slot 7 when the task has 8 ad plans. */
final class Ad8Slot7Listener extends BannerSlotListener {
    Ad8Slot7Listener(Zk_ClickAdActivity activity) {
        super(activity, 7);
    }
}
