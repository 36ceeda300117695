/*
 * Carries ten values: an id, a double named latitude, days, a list of Label stops, an int
 * duration, a description, a price, a code, a name and a summary. The class is Serializable, and
 * serializing it also writes the stops list, so that list and its Label entries must be
 * serializable. Outside code can read the description, summary, price, code, days and name. The
 * id, latitude, duration and stops have only private getters.
 */
package com.dallefen.zkalljar.model;

import java.io.Serializable;
import java.util.List;

public final class Route implements Serializable {

    private int id;
    private double latitude;
    private List<Label> stops;
    private int duration;
    private String description;
    private String summary;
    private double price;
    private String code;
    private int days;
    private String name;

    /**
     * The ten positional parameters come in an order unlike the fields. Description, code, name
     * and summary are all Strings, so mixing them up compiles without error, and the stops list is
     * stored by reference.
     */
    public Route(int id, double latitude, int days, List<Label> stops, int duration, String description, double price, String code, String name, String summary) {
        this.id = id;
        this.latitude = latitude;
        this.days = days;
        this.stops = stops;
        this.duration = duration;
        this.description = description;
        this.price = price;
        this.code = code;
        this.name = name;
        this.summary = summary;
    }

    private void setPrice(double price) {
        this.price = price;
    }

    private void setId(int id) {
        this.id = id;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private void setStops(List<Label> stops) {
        this.stops = stops;
    }

    /**
     * This takes an int although latitude is a double; the int widens on assignment, so 3 is
     * stored as 3.0.
     */
    private void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    private void setSummary(String summary) {
        this.summary = summary;
    }

    private void setDays(int days) {
        this.days = days;
    }

    private void setCode(String code) {
        this.code = code;
    }

    private void setDuration(int duration) {
        this.duration = duration;
    }

    private void setName(String name) {
        this.name = name;
    }

    private int getId() {
        return id;
    }

    private double getLatitude() {
        return latitude;
    }

    private List<Label> getStops() {
        return stops;
    }

    private int getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public double getPrice() {
        return price;
    }

    public String getCode() {
        return code;
    }

    public int getDays() {
        return days;
    }

    public String getName() {
        return name;
    }

}
