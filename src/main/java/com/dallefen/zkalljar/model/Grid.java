/*
 * Lays out a list of Profile items in rows and columns with a spacing value. All four can be read
 * back, while the setters are private. The rows and columns are stored as given and never checked
 * against the list size; for example, 2 rows by 3 columns with 7 items is kept as it is.
 */
package com.dallefen.zkalljar.model;

import java.util.List;

public final class Grid {

    private List<Profile> items;
    private int spacing;
    private int cols;
    private int rows;


    /**
     * The constructor order is items, rows, cols, spacing, the reverse of the field order after
     * items.
     */
    public Grid(List<Profile> items, int rows, int cols, int spacing) {
        this.items = items;
        this.rows = rows;
        this.cols = cols;
        this.spacing = spacing;
    }

    private void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    private void setItems(List<Profile> items) {
        this.items = items;
    }

    private void setCols(int cols) {
        this.cols = cols;
    }

    private void setRows(int rows) {
        this.rows = rows;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getCols() {
        return cols;
    }

    public int getRows() {
        return rows;
    }

    public List<Profile> getItems() {
        return items;
    }

}
