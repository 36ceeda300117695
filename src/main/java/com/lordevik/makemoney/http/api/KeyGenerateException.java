package com.lordevik.makemoney.http.api;

/**
 * 生成Key时发生异常
 */
public class KeyGenerateException extends Exception {
}
