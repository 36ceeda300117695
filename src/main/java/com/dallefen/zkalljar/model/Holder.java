/*
 * Wraps one value of any type together with a text label and an int priority. Only the value can
 * be read from outside; label and priority are stored but their getters are private, and nothing
 * here orders holders by priority.
 */
package com.dallefen.zkalljar.model;

public final class Holder<T> {

    private T value;
    private String label;
    private int priority;

    public Holder(String label, T value, int priority) {
        this.label = label;
        this.value = value;
        this.priority = priority;
    }

    private void setPriority(int priority) {
        this.priority = priority;
    }

    private void setValue(T value) {
        this.value = value;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private String getLabel() {
        return label;
    }

    private int getPriority() {
        return priority;
    }

    public T getValue() {
        return value;
    }

}
