package com.dallefen.zkalljar.model;

/**
 * One ad of the wall's own slots, as parseBanner reads it: img is its picture, txt the link it
 * opens, name the name shown with it, url a page to load, and type its form (1 feed, 2
 * interstitial, 3 image, 5 web page).
 * Parameter order (img, txt, status, name, url, type) does not follow field order, so
 * check it when passing arguments by position.
 */
public final class Goods {

    private String img;
    private String txt;
    private String url;
    private int type;
    private String name;
    private int status;

    public Goods(String img, String txt, int status, String name, String url, int type) {
        this.img = img;
        this.txt = txt;
        this.status = status;
        this.name = name;
        this.url = url;
        this.type = type;
    }

    private void setType(int type) {
        this.type = type;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setStatus(int status) {
        this.status = status;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setImg(String img) {
        this.img = img;
    }

    private void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     * The status getter is private; outside code can only read the other fields.
     */
    private int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getTxt() {
        return txt;
    }

}
