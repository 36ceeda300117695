package com.dallefen.zkalljar;

/** The listener of banner slot 6 when the task has 8 ad plans. */
final class Ad8Slot6Listener extends BannerSlotListener {
    Ad8Slot6Listener(Zk_ClickAdActivity activity) {
        super(activity, 6);
    }
}
