package com.dallefen.zkalljar;

/** The listener of banner slot 0 when the task has 6 ad plans. */
final class Ad6Slot0Listener extends BannerSlotListener {
    Ad6Slot0Listener(Zk_ClickAdActivity activity) {
        super(activity, 0);
    }
}
