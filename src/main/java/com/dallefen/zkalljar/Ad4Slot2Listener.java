package com.dallefen.zkalljar;

/** The listener of banner slot 2 when the task has 4 ad plans. */
final class Ad4Slot2Listener extends BannerSlotListener {
    Ad4Slot2Listener(Zk_ClickAdActivity activity) {
        super(activity, 2);
    }
}
