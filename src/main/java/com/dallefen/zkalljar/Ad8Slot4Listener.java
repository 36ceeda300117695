package com.dallefen.zkalljar;

/** The listener of banner slot 4 when the task has 8 ad plans. */
final class Ad8Slot4Listener extends BannerSlotListener {
    Ad8Slot4Listener(Zk_ClickAdActivity activity) {
        super(activity, 4);
    }
}
