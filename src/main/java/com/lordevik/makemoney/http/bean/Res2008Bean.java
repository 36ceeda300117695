package com.lordevik.makemoney.http.bean;

/**
 * 发送短信验证码(2008)
 */
public class Res2008Bean extends BaseBean {
}
