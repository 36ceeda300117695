package com.dallefen.zkalljar.model;

import java.io.Serializable;
import java.util.List;

/**
 * The task list reply: res, code and the tasks of its "ads" array.
 * Holds the reply's res and code (as batchNo and count) and the tasks using List<WallTask>.
 */
public final class WallTaskList implements Serializable {
    /**
     * The batch number is kept independently and is not checked against the batchNo of each
     * task.
     */
    private int batchNo;
    /**
     * count is not derived from the list size, so it can differ from tasks.size().
     */
    private int count;
    /**
     * The list is shared with the caller and can be null.
     */
    private List<WallTask> tasks;

    /**
     * Constructs a new WallTaskList instance.
     * Public constructor that initializes batch information and task list.
     *
     * @param batchNo Batch number
     * @param count Number of tasks in the batch
     * @param tasks List<WallTask> containing all tasks in the batch
     */
    public WallTaskList(int batchNo, int count, List<WallTask> tasks) {
        // The values are assigned without any consistency check between count and the list.
        this.batchNo = batchNo;
        // Nothing keeps count in step with tasks, so loops over the tasks must be bounded by
        // tasks.size(), not count.
        this.count = count;
        // getTasks() returns this same reference, so a null passed here reaches callers as null.
        this.tasks = tasks;
    }

    /**
     * Sets the batch number.
     * Updates the batchNo field.
     *
     * @param val The new batch number value
     */
    private void setBatchNo(int val) { this.batchNo = val; }
    /**
     * Sets the list of tasks.
     * Updates the tasks field.
     *
     * @param val The new List<WallTask> value
     */
    private void setTasks(List<WallTask> val) { this.tasks = val; }
    /**
     * Gets the batch number.
     * Returns the batchNo field.
     *
     * @return The batch number value
     */
    private int getBatchNo() { return batchNo; }
    /**
     * Sets the count of tasks.
     * Updates the count field.
     *
     * @param val The new count value
     */
    private void setCount(int val) { this.count = val; }
    /**
     * Gets the count of tasks.
     * Returns the count field.
     *
     * @return The count value
     */
    private int getCount() { return count; }

    /**
     * Gets the list of tasks.
     * Returns the tasks field.
     *
     * @return The List<WallTask> value
     */
    public final List<WallTask> getTasks() { return tasks; }
}
