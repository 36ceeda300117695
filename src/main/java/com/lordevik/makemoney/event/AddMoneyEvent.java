package com.lordevik.makemoney.event;

import com.lordevik.makemoney.utils.EventBusUtil;

/**
 * Posted when the server reports money added to the balance (add_money, in fen).
 */
public class AddMoneyEvent implements EventBusUtil.IEvent {
    /**
     * Fen, e.g. 150 is 1.5元.
     */
    public float money;
}
