package com.dallefen.zkalljar;

/** The listener of banner slot 3 when the task has 8 line items. */
final class Ad8Slot3Listener extends BannerSlotListener {
    Ad8Slot3Listener(Zk_ClickAdActivity activity) {
        super(activity, 3);
    }
}
