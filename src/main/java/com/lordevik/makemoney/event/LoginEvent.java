package com.lordevik.makemoney.event;

import com.lordevik.makemoney.utils.EventBusUtil;

/**
 * The WeChat sign-in answer: the user's profile, or an empty openId when sign-in failed or was cancelled.
 */
public class LoginEvent implements EventBusUtil.IEvent {
    public String openId;
    public String nickName;
    public String unionId;
    public String headimgurl;
    /**
     * Stays 0 when the answer leaves it unset.
     */
    public int sex;
}
