package com.dallefen.zkalljar.model;

/**
 * A status paired with a time (a reply's "status" and "time"); neither can change after
 * construction.
 */
public final class Event {

    private int status;
    private long time;

    public Event(int status, long time) {
        this.status = status;
        this.time = time;
    }

    private void setStatus(int status) {
        this.status = status;
    }

    private void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

}
