/*
 * Serializable record of a name with a count and a level, all set in the constructor. Outside code
 * can read the name and count, while the level has only private accessors.
 */
package com.dallefen.zkalljar.model;

import java.io.Serializable;

public final class Rank implements Serializable {

    private String name;
    private int count;
    private int level;


    public Rank(String name, int count, int level) {
        this.name = name;
        this.count = count;
        this.level = level;

    }

    private void setCount(int count) {
        this.count = count;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    private int getLevel() {
        return level;
    }

}
