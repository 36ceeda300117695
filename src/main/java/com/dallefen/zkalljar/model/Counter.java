package com.dallefen.zkalljar.model;

/**
 * Baseline always starts at 0 and can change only through the private setter.
 */
public final class Counter {
    private int value;
    private int baseline;

    /**
     * The starting value is taken as given, so negative values are allowed.
     */
    public Counter(int v) { this.value = v; this.baseline = 0; }

    /**
     * Sets the value of the counter.
     * Updates the value field.
     *
     * @param val The new value
     */
    private void setValue(int val) { this.value = val; }
    /**
     * Gets the baseline of the counter.
     * Returns the baseline field.
     *
     * @return The baseline value
     */
    private int getBaseline() { return baseline; }
    /**
     * Sets the baseline of the counter.
     * Updates the baseline field.
     *
     * @param val The new baseline value
     */
    private void setBaseline(int val) { this.baseline = val; }

    /**
     * The value is returned without reference to the baseline.
     */
    public final int getValue() { return value; }
}
