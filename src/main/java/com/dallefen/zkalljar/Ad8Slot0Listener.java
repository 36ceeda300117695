package com.dallefen.zkalljar;

/** The listener of banner slot 0 when the task has 8 ad plans. */
final class Ad8Slot0Listener extends BannerSlotListener {
    Ad8Slot0Listener(Zk_ClickAdActivity activity) {
        super(activity, 0);
    }
}
