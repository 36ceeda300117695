/*
 * Describes one media card: pixel width and height, a URL, a caption, an int duration, an author,
 * an in-memory Bitmap thumbnail, a tag and an order value. The constructor is private, so only
 * code inside this class can create a card. Public getters expose order, tag, width, height, URL
 * and caption. Thumbnail, duration and author have only private getters.
 */
package com.dallefen.zkalljar.model;

import android.graphics.Bitmap;

public final class Card {

    private int width;
    private int height;
    private String url;
    private String caption;
    private int duration;
    private String author;
    /**
     * Unlike the URL fields, this holds decoded image data, and the card keeps that memory alive
     * for as long as it is reachable.
     */
    private Bitmap thumbnail;
    private String tag;
    private int order;


    /**
     * The parameters follow the field order. Width, height, duration and order are all ints, so
     * passing them in the wrong position compiles without error.
     */
    private Card(int width, int height, String url, String caption, int duration, String author, Bitmap thumbnail, String tag, int order) {
        this.width = width;
        this.height = height;
        this.url = url;
        this.caption = caption;
        this.duration = duration;
        this.author = author;
        this.thumbnail = thumbnail;
        this.tag = tag;
        this.order = order;
    }

    private void setOrder(int order) {
        this.order = order;
    }

    private void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }

    private void setWidth(int width) {
        this.width = width;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setHeight(int height) {
        this.height = height;
    }

    private void setCaption(String caption) {
        this.caption = caption;
    }

    private void setDuration(int duration) {
        this.duration = duration;
    }

    private void setAuthor(String author) {
        this.author = author;
    }

    private Bitmap getThumbnail() {
        return thumbnail;
    }

    private int getDuration() {
        return duration;
    }

    private String getAuthor() {
        return author;
    }

    public int getOrder() {
        return order;
    }

    public String getTag() {
        return tag;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public String getCaption() {
        return caption;
    }
}
