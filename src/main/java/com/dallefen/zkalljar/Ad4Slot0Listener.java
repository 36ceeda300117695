package com.dallefen.zkalljar;

/** The listener of banner slot 0 when the task has 4 ad plans. */
final class Ad4Slot0Listener extends BannerSlotListener {
    Ad4Slot0Listener(Zk_ClickAdActivity activity) {
        super(activity, 0);
    }
}
