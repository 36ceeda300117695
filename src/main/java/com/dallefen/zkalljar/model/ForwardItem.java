package com.dallefen.zkalljar.model;

/**
 * One "forward an article" task row: forward state (0 = already forwarded), icon URL, title,
 * forwards remaining, reward and its unit.
 */
public final class ForwardItem {
    /**
     * 0 means already forwarded. No other value is named here.
     */
    private int forwardState;
    private String iconUrl;
    private String title;
    private int remaining;
    /**
     * An int, unlike DownloadItem's double reward.
     */
    private int reward;
    private String rewardUnit;

    public int getForwardState() { return forwardState; }

    public String getIconUrl() { return iconUrl; }

    public String getTitle() { return title; }

    public int getRemaining() { return remaining; }

    public int getReward() { return reward; }

    public String getRewardUnit() { return rewardUnit; }
}
