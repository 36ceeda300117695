/*
 * Bundles a name with three lists: DownloadItem channels, ImageItem shows and Card cards. The
 * constructor and every getter and setter are private, so the values are set and read only inside
 * this class.
 */
package com.dallefen.zkalljar.model;

import java.util.List;

public final class Guide {

    private String name;
    private List<DownloadItem> channels;
    private List<ImageItem> shows;
    private List<Card> cards;

    /**
     * The name is the last argument here, though it is the first field.
     */
    private Guide(List<DownloadItem> channels, List<ImageItem> shows, List<Card> cards, String name) {
        this.channels = channels;
        this.shows = shows;
        this.cards = cards;
        this.name = name;
    }

    private String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setChannels(List<DownloadItem> channels) {
        this.channels = channels;
    }

    private List<DownloadItem> getChannels() {
        return channels;
    }

    private void setShows(List<ImageItem> shows) {
        this.shows = shows;
    }

    private List<ImageItem> getShows() {
        return shows;
    }

    private void setCards(List<Card> cards) {
        this.cards = cards;
    }

    private List<Card> getCards() {
        return cards;
    }

}
