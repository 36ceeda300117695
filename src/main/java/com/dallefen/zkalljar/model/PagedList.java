/*
 * One page of a paged reply: a title, this page's items, a page index, a token for the next page
 * and a total count. Outside code can read the total, the next token and the items; the title and
 * page index stay private. The total is stored as given and is never compared with items.size().
 */
package com.dallefen.zkalljar.model;

import java.util.List;

public final class PagedList<T> {

    private String title;
    private List<T> items;
    private String nextToken;
    private int pageIndex;
    private int total;

    /**
     * pageIndex comes before nextToken in the arguments, unlike the field order, and the items
     * list is kept by reference.
     */
    public PagedList(String title, List<T> items, int pageIndex, String nextToken, int total) {
        this.title = title;
        this.items = items;
        this.pageIndex = pageIndex;
        this.nextToken = nextToken;
        this.total = total;
    }

    private void setTotal(int total) {
        this.total = total;
    }

    private void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    private void setItems(List<T> items) {
        this.items = items;
    }

    private void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private String getTitle() {
        return title;
    }

    private int getPageIndex() {
        return pageIndex;
    }

    public int getTotal() {
        return total;
    }

    public String getNextToken() {
        return nextToken;
    }

    public List<T> getItems() {
        return items;
    }

}
