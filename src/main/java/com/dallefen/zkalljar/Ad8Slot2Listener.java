package com.dallefen.zkalljar;

/** The listener of banner slot 2 when the task has 8 ad plans. */
final class Ad8Slot2Listener extends BannerSlotListener {
    Ad8Slot2Listener(Zk_ClickAdActivity activity) {
        super(activity, 2);
    }
}
