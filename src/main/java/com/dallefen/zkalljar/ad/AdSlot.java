/*
 * Groups an ad slot's pixel width and height, its name and the list of AdMaterial entries that can
 * fill it, all taken from the constructor. Outside code can read only the materials list. That
 * list is the same object the caller passed in, so a change to it on either side is seen by both.
 */
package com.dallefen.zkalljar.ad;

import java.util.List;

public final class AdSlot {

    private int width;
    private int height;
    private List<AdMaterial> materials;
    private String name;

    public AdSlot(int width, int height, List<AdMaterial> materials, String name) {
        this.width = width;
        this.height = height;
        this.materials = materials;
        this.name = name;
    }

    private void setWidth(int width) {
        this.width = width;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setMaterials(List<AdMaterial> materials) {
        this.materials = materials;
    }

    private int getWidth() {
        return width;
    }

    private void setHeight(int height) {
        this.height = height;
    }

    private int getHeight() {
        return height;
    }

    private String getName() {
        return name;
    }

    public List<AdMaterial> getMaterials() {
        return materials;
    }

}
