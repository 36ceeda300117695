package com.dallefen.zkalljar;

/** The listener of banner slot 4 when the task has 5 ad plans. */
final class Ad5Slot4Listener extends BannerSlotListener {
    Ad5Slot4Listener(Zk_ClickAdActivity activity) {
        super(activity, 4);
    }
}
