package com.dallefen.zkalljar;

/** The listener of banner slot 2 when the task has 3 ad plans. */
final class Ad3Slot2Listener extends BannerSlotListener {
    Ad3Slot2Listener(Zk_ClickAdActivity activity) {
        super(activity, 2);
    }
}
