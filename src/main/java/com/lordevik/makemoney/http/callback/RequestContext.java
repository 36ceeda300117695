package com.lordevik.makemoney.http.callback;

import android.content.Context;

import java.util.HashMap;

/**
 * 一次接口请求的参数与结果
 */
public class RequestContext<T> {
    public Context context;
    public int action;
    public ResultCallback<T> callback;
    public HashMap<String, Object> args;
    /**
     * 已编码的请求体; 为null时由args编码
     */
    public byte[] body;
    public int[] rule;
    /**
     * 加密方式, 2为3DES
     */
    public byte type;
    public Object[] tags;
    /**
     * 为true时重发请求(会话已更新)
     */
    public boolean retry;
    public ResultCode resultCode;
    /**
     * Cast unchecked to T in onSucceed; a wrong type fails there on the main thread.
     */
    public Object result;
}
