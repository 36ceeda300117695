package com.lordevik.makemoney.event;

import com.lordevik.makemoney.utils.EventBusUtil;

/**
 * 服务器返回未登录(2005)
 */
public class NoLoginEvent implements EventBusUtil.IEvent {
}
