package com.lordevik.makemoney.http.bean;

/**
 * 接口返回数据的基类
 */
public class BaseBean {
}
