/*
 * Groups a numbered list of Route entries under a title with a count. The count is stored as
 * given, not taken from the list size. Values come only from the constructor, and every accessor
 * is private, so nothing outside the class can read them.
 */
package com.dallefen.zkalljar.model;

import java.util.List;

public final class Bucket {

    private int id;
    private String title;
    private List<Route> entries;
    private int count;

    public Bucket(int id, int count, List<Route> entries, String title) {
        this.id = id;
        this.count = count;
        this.entries = entries;
        this.title = title;
    }

    private int getId() {
        return id;
    }

    private void setId(int id) {
        this.id = id;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setEntries(List<Route> entries) {
        this.entries = entries;
    }

    private int getCount() {
        return count;
    }

    private void setCount(int count) {
        this.count = count;
    }

    private List<Route> getEntries() {
        return entries;
    }

    private String getTitle() {
        return title;
    }

}
