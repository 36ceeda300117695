package com.lordevik.makemoney.event;

import com.lordevik.makemoney.utils.EventBusUtil;

/**
 * Posted when every photo of the selfie task is uploaded; money is the reward the server gave.
 */
public class CommitEvent implements EventBusUtil.IEvent {
    /**
     * Stays 0 unless the poster sets it.
     */
    public float money;
}
