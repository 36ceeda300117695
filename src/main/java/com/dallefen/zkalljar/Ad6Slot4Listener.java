package com.dallefen.zkalljar;

/** The listener of banner slot 4 when the task has 6 ad plans. */
final class Ad6Slot4Listener extends BannerSlotListener {
    Ad6Slot4Listener(Zk_ClickAdActivity activity) {
        super(activity, 4);
    }
}
