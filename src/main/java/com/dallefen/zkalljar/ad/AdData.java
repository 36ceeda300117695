/*
 * Serializable value object that holds one ad's creative content, its lists of report URLs and its
 * display settings. Values come in through the full constructor; every setter except setLandingUrl
 * is private, so after construction the landing page is the only value other classes can change.
 * AdItemImpl reads title, content, image URL, open type, package name and landing URL from it and
 * passes the whole object as an Intent extra. That extra needs Serializable, and every stored List
 * must also be serializable or writing the extra fails.
 */
package com.dallefen.zkalljar.ad;

import java.io.Serializable;
import java.util.List;

/**
 * 广告数据
 */
public final class AdData implements Serializable {


    /**
     * Page opened in AdWebActivity when a click's openType is not 2; it is the only field with a
     * public setter.
     */
    private String landingUrl;
    /**
     * 广告的类型
     */
    private int type;
    /**
     * 广告图片的地址
     */
    private String imageUrl;

    /**
     * 广告的 html 内容
     */
    private String html;
    private String url;

    /**
     * 广告展示上报地址
     */
    private List<String> impressionUrls;

    /**
     * 广告点击上报地址
     */
    private List<String> clickUrls;
    /**
     * 下载完成的上报地址
     */
    private List<String> downloadedUrls;
    /**
     * 打开应用的上报地址
     */
    private List<String> openedUrls;
    /**
     * 安装完成的上报地址
     */
    private List<String> installedUrls;

    /**
     * 当前广告的包名
     */
    
    private String packageName;
    
    /**
     * 广告标题
     */
    private String title;
    
    /**
     * 广告的文字内容
     */
    private String content;
    
    /**
     * 图文广告的图标
     */
    private String icon;
    
    /**
     * Chooses the click path in AdItemImpl: 2 starts AdService and saves the package name, and any
     * other value opens landingUrl in AdWebActivity.
     */
    private int openType;
    
    /**
     * 为 1 时优先展示
     */
    private int priority;
    
    /**
     * 广告计划 id
     */
    private String adPlanId;
    
    /**
     * 广告的展示形式
     */
    private int bannerType;

    /**
     * Starts at 0 from either constructor and is read only through a private getter.
     */
    private int status;

    // 广告来源的接口名
    private String apiName;
    /**
     * Report URL lists for download start and install start, returned through public getters like
     * the other lists.
     */
    private List<String> downloadStartUrls;
    private List<String> installStartUrls;

    /**
     * Leaves every field null or 0, so list getters on such an instance return null until fields
     * are set.
     */
    public AdData() {
    }

    /**
     * The parameter order differs from the field order: type comes before landingUrl, and
     * installStartUrls comes before downloadStartUrls at the end. Callers must follow this
     * signature, not the field list. Lists are stored by reference.
     */
    public AdData(int type, String landingUrl, String imageUrl, String html, List<String> impressionUrls,
                  List<String> clickUrls, List<String> downloadedUrls, List<String> openedUrls, List<String> installedUrls,
                  String packageName,
                  String title, String content,
                  String icon, int openType, String url, int priority, String adPlanId, int bannerType,
                  String apiName, List<String> installStartUrls, List<String> downloadStartUrls) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.landingUrl = landingUrl;
        this.html = html;
        this.impressionUrls = impressionUrls;
        this.clickUrls = clickUrls;
        this.downloadedUrls = downloadedUrls;
        this.openedUrls = openedUrls;
        this.installedUrls = installedUrls;

        this.packageName = packageName;
        this.title = title;
        this.content = content;
        this.icon = icon;
        this.openType = openType;
        // status is not a parameter, so every ad built here starts at 0.
        this.status = 0;
        this.url = url;
        this.priority = priority;
        this.adPlanId = adPlanId;
        this.bannerType = bannerType;

        this.apiName = apiName;
        this.downloadStartUrls = downloadStartUrls;
        this.installStartUrls = installStartUrls;

    }


    private void setType(int type) {
        this.type = type;
    }

    private void setInstallStartUrls(List<String> installStartUrls) {
        this.installStartUrls = installStartUrls;
    }

    private void setOpenType(int openType) {
        this.openType = openType;
    }

    private void setApiName(String apiName) {
        this.apiName = apiName;
    }

    private void setDownloadStartUrls(List<String> downloadStartUrls) {
        this.downloadStartUrls = downloadStartUrls;
    }

    private void setStatus(int status) {
        this.status = status;
    }

    private void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private void setImpressionUrls(List<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    private void setPriority(int priority) {
        this.priority = priority;
    }

    private void setHtml(String html) {
        this.html = html;
    }

    private void setClickUrls(List<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    private void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    private void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private void setDownloadedUrls(List<String> downloadedUrls) {
        this.downloadedUrls = downloadedUrls;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setOpenedUrls(List<String> openedUrls) {
        this.openedUrls = openedUrls;
    }

    private void setContent(String content) {
        this.content = content;
    }

    private void setInstalledUrls(List<String> installedUrls) {
        this.installedUrls = installedUrls;
    }

    private void setIcon(String icon) {
        this.icon = icon;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setAdPlanId(String adPlanId) {
        this.adPlanId = adPlanId;
    }


    private int getType() {
        return type;
    }
    public String getIcon() {
        return icon;
    }

    private int getStatus() {
        return status;
    }

    private String getUrl() {
        return url;
    }


    public final String getApiName() {
        return apiName;
    }

    /**
     * Replaces the landing page after construction, which changes the page a later click opens in
     * AdWebActivity.
     */
    public final void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public final List<String> getInstallStartUrls() {
        return installStartUrls;
    }

    public final List<String> getDownloadStartUrls() {
        return downloadStartUrls;
    }


    public final String getLandingUrl() {
        return landingUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getHtml() {
        return html;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up here; it is null if null was
     * passed in.
     */
    public final List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public final List<String> getClickUrls() {
        return clickUrls;
    }

    public final List<String> getDownloadedUrls() {
        return downloadedUrls;
    }

    public final List<String> getOpenedUrls() {
        return openedUrls;
    }

    public final List<String> getInstalledUrls() {
        return installedUrls;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getTitle() {
        return title;
    }

    public final String getContent() {
        return content;
    }

    public final int getOpenType() {
        return openType;
    }

    public final int getPriority() {
        return priority;
    }

    public final String getAdPlanId() {
        return adPlanId;
    }

    public final int getBannerType() {
        return bannerType;
    }
}
