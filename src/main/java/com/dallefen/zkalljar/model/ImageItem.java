package com.dallefen.zkalljar.model;

import android.graphics.Bitmap;

/**
 * This holds image metadata alongside an optional in-memory Bitmap; only the getters for id, size,
 * label, tag and url are public.
 */
public final class ImageItem {
    private int id;
    /**
     * Width and height are stored as given, with no check that they are positive or match the
     * bitmap.
     */
    private int width;
    private int height;
    private String label;
    private String tag;
    /**
     * Position is a plain int with no bounds check against any containing list.
     */
    private int position;
    private String caption;

    /**
     * The Bitmap reference is shared, not copied, so recycling it elsewhere affects this item too.
     */
    private Bitmap thumbnail;
    private String url;

    /**
     * All arguments are assigned directly; a null thumbnail or url is stored as null.
     */
    private ImageItem(int id, int width, int height, String label, String tag, int position, String caption,
                      Bitmap thumbnail, String url) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.label = label;
        this.tag = tag;
        this.position = position;
        this.caption = caption;
        this.thumbnail = thumbnail;
        this.url = url;
    }

    /**
     * Sets the ID of the item.
     * Updates the id field.
     *
     * @param val The new ID value
     */
    private void setId(int val) { this.id = val; }
    /**
     * Sets the thumbnail of the item.
     * Updates the thumbnail field.
     *
     * @param val The new thumbnail value
     */
    private void setThumbnail(Bitmap val) { this.thumbnail = val; }
    /**
     * Sets the URL of the item.
     * Updates the url field.
     *
     * @param val The new URL value
     */
    private void setUrl(String val) { this.url = val; }
    /**
     * Sets the width of the item.
     * Updates the width field.
     *
     * @param val The new width value
     */
    private void setWidth(int val) { this.width = val; }
    /**
     * Sets the label of the item.
     * Updates the label field.
     *
     * @param val The new label value
     */
    private void setLabel(String val) { this.label = val; }
    /**
     * Sets the height of the item.
     * Updates the height field.
     *
     * @param val The new height value
     */
    private void setHeight(int val) { this.height = val; }
    /**
     * Sets the tag of the item.
     * Updates the tag field.
     *
     * @param val The new tag value
     */
    private void setTag(String val) { this.tag = val; }
    /**
     * Sets the position of the item.
     * Updates the position field.
     *
     * @param val The new position value
     */
    private void setPosition(int val) { this.position = val; }
    /**
     * Sets the caption of the item.
     * Updates the caption field.
     *
     * @param val The new caption value
     */
    private void setCaption(String val) { this.caption = val; }

    /**
     * Gets the thumbnail of the item.
     * Returns the thumbnail field.
     *
     * @return The thumbnail bitmap value
     */
    private Bitmap getThumbnail() { return thumbnail; }
    /**
     * Gets the position of the item.
     * Returns the position field.
     *
     * @return The position integer value
     */
    private int getPosition() { return position; }
    /**
     * Gets the caption of the item.
     * Returns the caption field.
     *
     * @return The caption string value
     */
    private String getCaption() { return caption; }
    /**
     * Gets the URL of the item.
     * Returns the url field.
     *
     * @return The URL string value
     */
    public final String getUrl() { return url; }
    /**
     * Gets the ID of the item.
     * Returns the id field.
     *
     * @return The ID integer value
     */
    public final int getId() { return id; }
    /**
     * Gets the width of the item.
     * Returns the width field.
     *
     * @return The width integer value
     */
    public final int getWidth() { return width; }
    /**
     * Gets the height of the item.
     * Returns the height field.
     *
     * @return The height integer value
     */
    public final int getHeight() { return height; }
    /**
     * Gets the label of the item.
     * Returns the label field.
     *
     * @return The label string value
     */
    public final String getLabel() { return label; }
    /**
     * Gets the tag of the item.
     * Returns the tag field.
     *
     * @return The tag string value
     */
    public final String getTag() { return tag; }
}
