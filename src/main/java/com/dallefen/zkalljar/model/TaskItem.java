package com.dallefen.zkalljar.model;

/**
 * One row of a reward record: time text, what was done (txtname), review status (ischeck, 1 =
 * reviewed) and the points (price).
 */
public final class TaskItem {
    /**
     * Kept as text. Nothing here parses it.
     */
    private final String time;
    private final String content;
    private final int status;
    /**
     * Whole points, as an int.
     */
    private final int money;

    public TaskItem(String time, String content, int status, int money) {
        this.time = time;
        this.content = content;
        this.status = status;
        this.money = money;
    }

    public String getTime() { return time; }

    public String getContent() { return content; }

    public int getStatus() { return status; }

    public int getMoney() { return money; }
}
