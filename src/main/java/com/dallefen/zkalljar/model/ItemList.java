package com.dallefen.zkalljar.model;

import java.util.List;

/**
 * Simple data class for list of items.
 * Holds a collection of task items using List<TaskItem>.
 */
public final class ItemList {
    /**
     * The constructor stores the caller's list reference, so later changes to that list show
     * through getItems.
     */
    private List<TaskItem> items;
    /**
     * Constructs a new ItemList instance.
     * Public constructor that initializes the list of task items.
     *
     * @param items The List<TaskItem> to wrap in this container
     */
    public ItemList(List<TaskItem> items) { this.items = items; }
    /**
     * Sets the list of task items.
     * Updates the items field.
     *
     * @param val The new List<TaskItem> value
     */
    private void setItems(List<TaskItem> val) { this.items = val; }
    /**
     * Gets the list of task items.
     * Returns the items field.
     *
     * @return The List<TaskItem> value
     */
    public final List<TaskItem> getItems() { return items; }
}
