package com.dallefen.zkalljar;

/** The listener of banner slot 0 when the task has 5 ad plans. */
final class Ad5Slot0Listener extends BannerSlotListener {
    Ad5Slot0Listener(Zk_ClickAdActivity activity) {
        super(activity, 0);
    }
}
