package com.dallefen.zkalljar;

/** The listener of banner slot 3 when the task has 6 ad plans. */
final class Ad6Slot3Listener extends BannerSlotListener {
    Ad6Slot3Listener(Zk_ClickAdActivity activity) {
        super(activity, 3);
    }
}
