/*
 * Describes one material of an ad slot by numeric id, name, size and URL, all set once through the
 * constructor. Outside code can read only the id and the URL; the name and size getters and every
 * setter are private.
 */
package com.dallefen.zkalljar.ad;

public final class AdMaterial {

    private int id;
    private String name;
    private int size;
    private String url;

    public AdMaterial(int id, String name, int size, String url) {
        this.id = id;
        this.name = name;
        this.size = size;
        this.url = url;
    }

    private void setId(int id) {
        this.id = id;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setSize(int size) {
        this.size = size;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private String getName() {
        return name;
    }

    private int getSize() {
        return size;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
