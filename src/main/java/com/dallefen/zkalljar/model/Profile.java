package com.dallefen.zkalljar.model;

/**
 * One step of a task's list (parseTaskList: name, statue, money, task_id, reason).
 * Only name, status and money can be read from outside; taskId and reason cannot.
 */
public final class Profile {

    private String name;
    private String reason;
    private int taskId;
    private int status;
    private String money;

    /**
     * Parameter order is name, status, money, taskId, reason.
     */
    public Profile(String name, int status, String money, int taskId, String reason) {
        this.name = name;
        this.status = status;
        this.money = money;
        this.taskId = taskId;
        this.reason = reason;
    }

    private void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    private void setReason(String reason) {
        this.reason = reason;
    }

    private void setStatus(int status) {
        this.status = status;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setMoney(String money) {
        this.money = money;
    }

    private String getReason() {
        return reason;
    }

    private int getTaskId() {
        return taskId;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

}
