package com.lordevik.makemoney.event;

import com.lordevik.makemoney.utils.EventBusUtil;

/**
 * Posted by the sign-in page's "返回首页": the trial-apps screen closes.
 */
public class AppEvent implements EventBusUtil.IEvent {
}
