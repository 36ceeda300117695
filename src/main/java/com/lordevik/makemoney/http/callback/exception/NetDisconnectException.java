package com.lordevik.makemoney.http.callback.exception;

/**
 * 网络未连接
 */
public class NetDisconnectException extends Exception {

    /**
     * HttpClient throws this before sending when no network is connected.
     */
    public NetDisconnectException(String message) {
        super(message);
    }
}
