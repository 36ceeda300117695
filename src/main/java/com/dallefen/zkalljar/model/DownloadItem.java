package com.dallefen.zkalljar.model;

/**
 * One "download an app" task row: name, icon URL, short description, size text, reward and its
 * unit. getTitle and getUrl are the name and the icon URL under the names one adapter uses.
 */
public final class DownloadItem {
    private String name;
    private String iconUrl;
    private String description;
    private String size;
    /**
     * A double, unlike ForwardItem's int reward.
     */
    private double reward;
    private String unit;

    public String getName() { return name; }

    public String getTitle() { return name; }

    public String getIconUrl() { return iconUrl; }

    public String getUrl() { return iconUrl; }

    public String getDescription() { return description; }

    public String getSize() { return size; }

    public double getReward() { return reward; }

    public String getUnit() { return unit; }
}
