/*
 * Groups a list of ForwardItem entries under a numeric id, a label and a count. The constructor
 * and every accessor are private, so a shelf is set and read only within this class. The count is
 * stored as given, not derived from the list size.
 */
package com.dallefen.zkalljar.model;

import java.util.List;

public final class Shelf {

    private int id;
    private String label;
    private List<ForwardItem> items;
    private int count;

    private Shelf(int id, int count, List<ForwardItem> items, String label) {
        this.id = id;
        this.count = count;
        this.items = items;
        this.label = label;
    }

    private int getId() {
        return id;
    }

    private void setId(int id) {
        this.id = id;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setItems(List<ForwardItem> items) {
        this.items = items;
    }

    private int getCount() {
        return count;
    }

    private void setCount(int count) {
        this.count = count;
    }

    private List<ForwardItem> getItems() {
        return items;
    }

    private String getLabel() {
        return label;
    }

}
