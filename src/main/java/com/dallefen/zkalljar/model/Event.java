package com.dallefen.zkalljar.model;

/**
 * Code paired with a timestamp; neither can change after construction.
 */
public final class Event {

    private int code;
    private long timestamp;

    public Event(int code, long timestamp) {
        this.code = code;
        this.timestamp = timestamp;
    }

    private void setCode(int code) {
        this.code = code;
    }

    private void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCode() {
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
