package com.lordevik.makemoney.http.callback.exception;

/**
 * 接口数据异常(数据包无法解析)
 */
public class ApiException extends Exception {

    /**
     * Thrown by PacketCodec.decodePacket when a packet is empty, short or malformed.
     */
    public ApiException(String message) {
        super(message);
    }
}
