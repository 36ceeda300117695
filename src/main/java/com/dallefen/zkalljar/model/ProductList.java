package com.dallefen.zkalljar.model;

import java.util.List;

/**
 * This wraps a list of ProductInfo objects without copying them, so outside changes to the list
 * are visible here.
 */
public final class ProductList {
    /**
     * The list may be null or empty; this class never replaces a null with an empty list.
     */
    private List<ProductInfo> items;

    /**
     * Constructs a new ProductList instance.
     * Private constructor that initializes the list of products.
     *
     * @param items The list of ProductInfo objects to wrap in this container
     */
    private ProductList(List<ProductInfo> items) { this.items = items; }
    /**
     * Gets the list of items.
     * Returns the items list.
     *
     * @return The List of items
     */
    private List<ProductInfo> getItems() { return items; }
    /**
     * Sets the list of items.
     * Updates the items list.
     *
     * @param val The new List of items
     */
    private void setItems(List<ProductInfo> val) { this.items = val; }
}
