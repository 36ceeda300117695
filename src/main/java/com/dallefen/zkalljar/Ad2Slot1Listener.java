package com.dallefen.zkalljar;

/** The listener of banner slot 1 when the task has 2 ad plans. */
final class Ad2Slot1Listener extends BannerSlotListener {
    Ad2Slot1Listener(Zk_ClickAdActivity activity) {
        super(activity, 1);
    }
}
