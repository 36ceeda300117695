package com.lordevik.makemoney.event;

import com.lordevik.makemoney.utils.EventBusUtil;

/**
 * Posted after a sign reward: the trial-apps screen reloads its list.
 */
public class AppListEvent implements EventBusUtil.IEvent {
}
