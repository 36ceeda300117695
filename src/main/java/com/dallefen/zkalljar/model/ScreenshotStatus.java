package com.dallefen.zkalljar.model;

/**
 * The state of a screenshot task (DATA of printscreenController/find_printstask): its
 * printscreenid, status and the reason the server gives.
 */
public final class ScreenshotStatus {
    /**
     * Only the constructor and the private setters write these fields.
     */
    private int printScreenId;
    private int status;
    private String reason;
    /**
     * The arguments are stored directly; a null reason is allowed.
     */
    public ScreenshotStatus(int printScreenId, int status, String reason) { this.printScreenId = printScreenId; this.status = status; this.reason = reason; }
    /**
     * Sets the screenshot task ID.
     * Updates the printScreenId field.
     *
     * @param val The new screenshot task ID
     */
    private void setPrintScreenId(int val) { this.printScreenId = val; }
    /**
     * Changing the reason leaves the status unchanged.
     */
    private void setReason(String val) { this.reason = val; }
    /**
     * Sets the status of the task.
     * Updates the status field.
     *
     * @param val The new status
     */
    private void setStatus(int val) { this.status = val; }
    /**
     * Gets the screenshot task ID.
     * Returns the printScreenId field.
     *
     * @return The screenshot task ID
     */
    private int getPrintScreenId() { return printScreenId; }
    /**
     * Only the status and reason are readable from outside this class.
     */
    public final int getStatus() { return status; }
    /**
     * Returns the reason as constructed, null included.
     */
    public final String getReason() { return reason; }
}
