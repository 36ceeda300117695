/*
 * Holds a parsed ad reply: the ad list, a total, an error code and a message.
 */
package com.dallefen.zkalljar.ad;

import java.io.Serializable;
import java.util.List;

public final class AdResponse implements Serializable {
    /**
     * Null when built with the no-argument constructor until something sets it.
     */
    private List<AdData> ads;
    private int total;
    private int errorCode;
    private String message;

    /**
     * Leaves every field at its default; because the setters are private, only the four-argument
     * constructor or reflection can fill it.
     */
    public AdResponse() {
    }

    public AdResponse(List<AdData> ads, int total, int errorCode, String message) {
        this.ads = ads;
        this.total = total;
        this.errorCode = errorCode;
        this.message = message;
    }

    private void setTotal(int total) {
        this.total = total;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    private void setAds(List<AdData> ads) {
        this.ads = ads;
    }

    private void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    private int getTotal() {
        return total;
    }

    private String getMessage() {
        return message;
    }

    public List<AdData> getAds() {
        return ads;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
