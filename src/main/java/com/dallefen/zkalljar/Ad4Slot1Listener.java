package com.dallefen.zkalljar;

/** The listener of banner slot 1 when the task has 4 ad plans. */
final class Ad4Slot1Listener extends BannerSlotListener {
    Ad4Slot1Listener(Zk_ClickAdActivity activity) {
        super(activity, 1);
    }
}
