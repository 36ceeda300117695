package com.dallefen.zkalljar.model;

/**
 * The amount is an int, with no non-negative check.
 */
public final class Quantity {
    private int amount;
    /**
     * Any int, including zero or a negative number, is accepted.
     */
    public Quantity(int amt) { this.amount = amt; }

    /**
     * Sets the amount of the quantity.
     * Updates the amount field.
     *
     * @param val The new amount value
     */
    private void setAmount(int val) { this.amount = val; }
    /**
     * The amount is returned as stored.
     */
    public final int getAmount() { return amount; }
}
