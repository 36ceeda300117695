package com.dallefen.zkalljar;

/** The listener of banner slot 1 when the task has 6 ad plans. */
final class Ad6Slot1Listener extends BannerSlotListener {
    Ad6Slot1Listener(Zk_ClickAdActivity activity) {
        super(activity, 1);
    }
}
