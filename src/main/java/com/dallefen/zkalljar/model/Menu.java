/*
 * Names an ordered, numbered list of DownloadItem entries by id, order, name and entries. The
 * constructor and every accessor are private, so a menu is made and read only within this class.
 * The order value is stored as given, and the list itself is never sorted here.
 */
package com.dallefen.zkalljar.model;

import java.util.List;

public final class Menu {

    private int id;
    private String name;
    private List<DownloadItem> entries;
    private int order;

    private Menu(int id, int order, String name, List<DownloadItem> entries) {
        this.id = id;
        this.order = order;
        this.name = name;
        this.entries = entries;
    }

    private int getId() {
        return id;
    }

    private void setId(int id) {
        this.id = id;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setEntries(List<DownloadItem> entries) {
        this.entries = entries;
    }

    private int getOrder() {
        return order;
    }

    private void setOrder(int order) {
        this.order = order;
    }

    private String getName() {
        return name;
    }

    private List<DownloadItem> getEntries() {
        return entries;
    }

}
