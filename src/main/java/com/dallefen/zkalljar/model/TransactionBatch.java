package com.dallefen.zkalljar.model;

import java.io.Serializable;
import java.util.List;

/**
 * WallTask batch class.
 * Holds batch metadata and a collection of transactions using List<WallTask>.
 */
public final class TransactionBatch implements Serializable {
    /**
     * The batch number is kept independently and is not checked against the batchNo of each
     * transaction.
     */
    private int batchNo;
    /**
     * count is not derived from the list size, so it can differ from transactions.size().
     */
    private int count;
    /**
     * The list is shared with the caller and can be null.
     */
    private List<WallTask> transactions;

    /**
     * Constructs a new TransactionBatch instance.
     * Public constructor that initializes batch information and transaction list.
     *
     * @param batchNo Batch number
     * @param count Number of transactions in the batch
     * @param transactions List<WallTask> containing all transactions in the batch
     */
    public TransactionBatch(int batchNo, int count, List<WallTask> transactions) {
        // The values are assigned without any consistency check between count and the list.
        this.batchNo = batchNo;
        this.count = count;
        this.transactions = transactions;
    }

    /**
     * Sets the batch number.
     * Updates the batchNo field.
     *
     * @param val The new batch number value
     */
    private void setBatchNo(int val) { this.batchNo = val; }
    /**
     * Sets the list of transactions.
     * Updates the transactions field.
     *
     * @param val The new List<WallTask> value
     */
    private void setTransactions(List<WallTask> val) { this.transactions = val; }
    /**
     * Gets the batch number.
     * Returns the batchNo field.
     *
     * @return The batch number value
     */
    private int getBatchNo() { return batchNo; }
    /**
     * Sets the count of transactions.
     * Updates the count field.
     *
     * @param val The new count value
     */
    private void setCount(int val) { this.count = val; }
    /**
     * Gets the count of transactions.
     * Returns the count field.
     *
     * @return The count value
     */
    private int getCount() { return count; }

    /**
     * Gets the list of transactions.
     * Returns the transactions field.
     *
     * @return The List<WallTask> value
     */
    public final List<WallTask> getTransactions() { return transactions; }
}
