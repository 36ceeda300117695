package com.dallefen.zkalljar;

/** The listener of banner slot 0 when the task has 2 ad plans. */
final class Ad2Slot0Listener extends BannerSlotListener {
    Ad2Slot0Listener(Zk_ClickAdActivity activity) {
        super(activity, 0);
    }
}
