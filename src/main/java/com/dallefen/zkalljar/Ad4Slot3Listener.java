package com.dallefen.zkalljar;

/** The listener of banner slot 3 when the task has 4 ad plans. */
final class Ad4Slot3Listener extends BannerSlotListener {
    Ad4Slot3Listener(Zk_ClickAdActivity activity) {
        super(activity, 3);
    }
}
