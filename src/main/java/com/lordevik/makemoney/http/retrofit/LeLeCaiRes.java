/*
 * Response envelope carrying an error code, a message and the payload object.
 */
package com.lordevik.makemoney.http.retrofit;

public class LeLeCaiRes {
    public int error;
    public String msg;
    public LeLeCaiData data;
}
