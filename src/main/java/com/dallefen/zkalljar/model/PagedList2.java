package com.dallefen.zkalljar.model;

import java.util.List;

/**
 * Page number, size, cursor and item list are stored independently; nothing checks that the items
 * fit within pageSize.
 */
public final class PagedList2<T> {
    private int pageNumber;
    private int pageSize;
    private List<T> items;
    private String cursor;

    /**
     * Constructs a new PagedList2 instance.
     * Private constructor that initializes all fields of the PagedList2.
     *
     * @param pageNumber The page number
     * @param pageSize The size of the page
     * @param items The list of items
     * @param cursor The pagination cursor
     */
    private PagedList2(int pageNumber, int pageSize, List<T> items, String cursor) {
        // There is no check that pageNumber or pageSize is positive, and the item list is not
        // copied.
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.items = items;
        this.cursor = cursor;
    }

    /**
     * Gets the page number.
     * Returns the pageNumber field.
     *
     * @return The page number
     */
    private int getPageNumber() { return pageNumber; }
    /**
     * Sets the page number.
     * Updates the pageNumber field.
     *
     * @param v The new page number
     */
    private void setPageNumber(int v) { this.pageNumber = v; }
    /**
     * Sets the cursor.
     * Updates the cursor field.
     *
     * @param v The new cursor
     */
    private void setCursor(String v) { this.cursor = v; }
    /**
     * Sets the items list.
     * Updates the items field.
     *
     * @param v The new list of items
     */
    private void setItems(List<T> v) { this.items = v; }
    /**
     * Gets the page size.
     * Returns the pageSize field.
     *
     * @return The page size
     */
    private int getPageSize() { return pageSize; }
    /**
     * Sets the page size.
     * Updates the pageSize field.
     *
     * @param v The new page size
     */
    private void setPageSize(int v) { this.pageSize = v; }
    /**
     * This returns the list reference itself, so callers share it with this object.
     */
    private List<T> getItems() { return items; }
    /**
     * Gets the cursor.
     * Returns the cursor field.
     *
     * @return The cursor string
     */
    private String getCursor() { return cursor; }
}
