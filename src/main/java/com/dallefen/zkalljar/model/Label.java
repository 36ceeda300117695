package com.dallefen.zkalljar.model;

import java.io.Serializable;

/**
 * Serializable because Route holds a list of these.
 */
public final class Label implements Serializable {

    private String name;
    private int count;

    public Label(String name, int count) {
        this.name = name;
        this.count = count;
    }

    private void setCount(int count) {
        this.count = count;
    }

    private void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

}
