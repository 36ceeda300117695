package com.dallefen.zkalljar;

/** The listener of banner slot 2 when the task has 6 ad plans. */
final class Ad6Slot2Listener extends BannerSlotListener {
    Ad6Slot2Listener(Zk_ClickAdActivity activity) {
        super(activity, 2);
    }
}
