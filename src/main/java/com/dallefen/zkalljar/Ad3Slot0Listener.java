package com.dallefen.zkalljar;

/** The listener of banner slot 0 when the task has 3 ad plans. */
final class Ad3Slot0Listener extends BannerSlotListener {
    Ad3Slot0Listener(Zk_ClickAdActivity activity) {
        super(activity, 0);
    }
}
