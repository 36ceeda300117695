package com.lordevik.makemoney.event;

import com.lordevik.makemoney.utils.EventBusUtil;

/**
 * Posted when an opened app earned money (in fen); the home screen shows it in the balance dialog.
 */
public class AppOpenSucceedEvent implements EventBusUtil.IEvent {
    /**
     * Fen, e.g. 250 is 2.5元.
     */
    public float money;
}
