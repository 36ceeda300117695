/*
 * Holds one ad's content as plain fields: title and summary text, media addresses (icon, images,
 * video), where a tap leads (link, deeplink, landing page) and three lists of tracker addresses
 * for impressions, clicks and closes. Values get in only through the eleven-argument constructor,
 * because every setter and getter is private. The no-argument constructor leaves every field null.
 * The class is Serializable, so an instance can be written out as long as the lists passed in are
 * serializable too.
 */
package com.dallefen.zkalljar.ad;

import java.io.Serializable;
import java.util.List;

public final class AdInfo2 implements Serializable {

    private String iconUrl;
    private List<String> imageUrls;
    private String deeplink;
    private String videoUrl;
    private String landingPage;
    private List<String> clickTrackers;
    private List<String> impressionTrackers;
    private String title;
    private String summary;
    private String link;
    private List<String> closeTrackers;

    public AdInfo2() {
    }

    /**
     * The parameter order (title, summary, imageUrls, link, the three tracker lists, then iconUrl,
     * deeplink, videoUrl, landingPage) differs from the field order. The click, impression and
     * close tracker lists are adjacent List<String> parameters, so swapping them compiles without
     * error. Lists are stored by reference, so later changes the caller makes to them show here.
     */
    public AdInfo2(String title, String summary, List<String> imageUrls, String link, List<String> clickTrackers, List<String> impressionTrackers, List<String> closeTrackers, String iconUrl, String deeplink, String videoUrl, String landingPage) {
        this.title = title;
        this.summary = summary;
        this.imageUrls = imageUrls;
        this.link = link;
        this.clickTrackers = clickTrackers;
        this.impressionTrackers = impressionTrackers;
        this.closeTrackers = closeTrackers;
        this.iconUrl = iconUrl;
        this.deeplink = deeplink;
        this.videoUrl = videoUrl;
        this.landingPage = landingPage;
    }

    private String getIconUrl() {
        return iconUrl;
    }

    private void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    private void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    private String getDeeplink() {
        return deeplink;
    }

    private void setClickTrackers(List<String> clickTrackers) {
        this.clickTrackers = clickTrackers;
    }

    private void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    private String getVideoUrl() {
        return videoUrl;
    }

    private void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private void setImpressionTrackers(List<String> impressionTrackers) {
        this.impressionTrackers = impressionTrackers;
    }

    private String getLandingPage() {
        return landingPage;
    }

    private void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    private void setCloseTrackers(List<String> closeTrackers) {
        this.closeTrackers = closeTrackers;
    }

    private String getTitle() {
        return title;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private String getSummary() {
        return summary;
    }

    private void setSummary(String summary) {
        this.summary = summary;
    }

    private void setLink(String link) {
        this.link = link;
    }

    private List<String> getImageUrls() {
        return imageUrls;
    }

    private String getLink() {
        return link;
    }

    private List<String> getClickTrackers() {
        return clickTrackers;
    }

    private List<String> getImpressionTrackers() {
        return impressionTrackers;
    }

    private List<String> getCloseTrackers() {
        return closeTrackers;
    }

}
