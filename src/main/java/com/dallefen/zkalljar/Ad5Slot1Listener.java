package com.dallefen.zkalljar;

/** The listener of banner slot 1 when the task has 5 ad plans. */
final class Ad5Slot1Listener extends BannerSlotListener {
    Ad5Slot1Listener(Zk_ClickAdActivity activity) {
        super(activity, 1);
    }
}
