package com.dallefen.zkalljar;

/** The listener of banner slot 3 when the task has 8 ad plans. */
final class Ad8Slot3Listener extends BannerSlotListener {
    Ad8Slot3Listener(Zk_ClickAdActivity activity) {
        super(activity, 3);
    }
}
