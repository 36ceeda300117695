package com.dallefen.zkalljar.model;

/**
 * Parameter order (id, title, count, imageUrl, subtitle, score) does not follow field order, so
 * check it when passing arguments by position.
 */
public final class Goods {

    private String id;
    private String title;
    private String subtitle;
    private int score;
    private String imageUrl;
    private int count;

    public Goods(String id, String title, int count, String imageUrl, String subtitle, int score) {
        this.id = id;
        this.title = title;
        this.count = count;
        this.imageUrl = imageUrl;
        this.subtitle = subtitle;
        this.score = score;
    }

    private void setScore(int score) {
        this.score = score;
    }

    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private void setCount(int count) {
        this.count = count;
    }

    private void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private void setId(String id) {
        this.id = id;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    /**
     * The count getter is private; outside code can only read the other fields.
     */
    private int getCount() {
        return count;
    }

    public int getScore() {
        return score;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

}
