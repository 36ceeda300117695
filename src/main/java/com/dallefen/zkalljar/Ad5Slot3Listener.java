package com.dallefen.zkalljar;

/** The listener of banner slot 3 when the task has 5 ad plans. */
final class Ad5Slot3Listener extends BannerSlotListener {
    Ad5Slot3Listener(Zk_ClickAdActivity activity) {
        super(activity, 3);
    }
}
