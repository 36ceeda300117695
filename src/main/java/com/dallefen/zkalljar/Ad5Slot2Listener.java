package com.dallefen.zkalljar;

/** The listener of banner slot 2 when the task has 5 ad plans. */
final class Ad5Slot2Listener extends BannerSlotListener {
    Ad5Slot2Listener(Zk_ClickAdActivity activity) {
        super(activity, 2);
    }
}
