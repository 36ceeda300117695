package com.dallefen.zkalljar;

/** The listener of banner slot 5 when the task has 6 ad plans. */
final class Ad6Slot5Listener extends BannerSlotListener {
    Ad6Slot5Listener(Zk_ClickAdActivity activity) {
        super(activity, 5);
    }
}
