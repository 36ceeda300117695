package com.dallefen.zkalljar.model;

/**
 * A simple key and value pair; either part may be null, and equality is by identity because equals
 * is not overridden.
 */
public final class StringPair {
    private String key;
    private String value;
    /**
     * The key and value are stored as given.
     */
    public StringPair(String k, String v) { this.key = k; this.value = v; }

    /**
     * Sets the key of the string pair.
     * Updates the key field.
     *
     * @param val The new key value
     */
    private void setKey(String val) { this.key = val; }
    /**
     * Sets the value of the string pair.
     * Updates the value field.
     *
     * @param val The new value
     */
    private void setValue(String val) { this.value = val; }
    /**
     * Key and value are returned unchanged.
     */
    public final String getKey() { return key; }
    public final String getValue() { return value; }
}
