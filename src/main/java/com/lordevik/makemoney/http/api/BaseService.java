package com.lordevik.makemoney.http.api;

/**
 * Api 服务基类
 */
public abstract class BaseService {
}
