package com.dallefen.zkalljar;

/** The listener of banner slot 1 when the task has 8 line items. */
final class Ad8Slot1Listener extends BannerSlotListener {
    Ad8Slot1Listener(Zk_ClickAdActivity activity) {
        super(activity, 1);
    }
}
