package com.dallefen.zkalljar.ad;

import java.io.Serializable;
import java.util.List;

/**
 * 广告数据
 */
public final class AdData implements Serializable {


    private String name;
    /**
     * 广告的类型
     */
    private int type;
    /**
     * 当前广告的包名
     */
    private String packageName;

    /**
     * 小图标，即广告图标
     */
    private String iconUrl;
    private String url;

    /**
     * 广告点击上报地址
     */
    private List<String> clickUrls;

    /**
     * 广告展示上报地址
     */
    private List<String> impressionUrls;
    /**
     * 广告关闭url
     */
    private List<String> closeUrls;
    /**
     * 广告的下载监听
     */
    private List<String> downloadUrls;
    /**
     * 广告的深度监听
     */
    private List<String> deeplinkUrls;

    /**
     * 广告主打标题，即广告标题
     */
    
    private String title;
    
    /**
     * 广告描述
     */
    private String description;
    
    /**
     * 广告图片
     */
    private String imageUrl;
    
    /**
     * 视频的地址
     */
    private String videoUrl;
    
    private int width;
    
    /**
     * 广告图片的高
     */
    private int height;
    
    /**
     * 视频的第一帧
     */
    private String coverUrl;
    
    /**
     * 播放视频的时长
     */
    private int duration;

    private int status;

    // 上传网址
    private String reportUrl;
    private List<String> exposureUrls;
    private List<String> trackUrls;

    public AdData() {
    }

    public AdData(int type, String name, String packageName, String iconUrl, List<String> clickUrls,
                  List<String> impressionUrls, List<String> closeUrls, List<String> downloadUrls, List<String> deeplinkUrls,
                  String title,
                  String description, String imageUrl,
                  String videoUrl, int width, String url, int height, String coverUrl, int duration,
                  String reportUrl, List<String> trackUrls, List<String> exposureUrls) {
        this.type = type;
        this.packageName = packageName;
        this.name = name;
        this.iconUrl = iconUrl;
        this.clickUrls = clickUrls;
        this.impressionUrls = impressionUrls;
        this.closeUrls = closeUrls;
        this.downloadUrls = downloadUrls;
        this.deeplinkUrls = deeplinkUrls;

        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.width = width;
        this.status = 0;
        this.url = url;
        this.height = height;
        this.coverUrl = coverUrl;
        this.duration = duration;

        this.reportUrl = reportUrl;
        this.exposureUrls = exposureUrls;
        this.trackUrls = trackUrls;

    }


    private void setType(int type) {
        this.type = type;
    }

    private void setTrackUrls(List<String> trackUrls) {
        this.trackUrls = trackUrls;
    }

    private void setWidth(int width) {
        this.width = width;
    }

    private void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    private void setExposureUrls(List<String> exposureUrls) {
        this.exposureUrls = exposureUrls;
    }

    private void setStatus(int status) {
        this.status = status;
    }

    private void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private void setClickUrls(List<String> clickUrls) {
        this.clickUrls = clickUrls;
    }

    private void setHeight(int height) {
        this.height = height;
    }

    private void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    private void setImpressionUrls(List<String> impressionUrls) {
        this.impressionUrls = impressionUrls;
    }

    private void setDuration(int duration) {
        this.duration = duration;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setCloseUrls(List<String> closeUrls) {
        this.closeUrls = closeUrls;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private void setDownloadUrls(List<String> downloadUrls) {
        this.downloadUrls = downloadUrls;
    }

    private void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private void setDeeplinkUrls(List<String> deeplinkUrls) {
        this.deeplinkUrls = deeplinkUrls;
    }

    private void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }


    private int getType() {
        return type;
    }
    public String getVideoUrl() {
        return videoUrl;
    }

    private int getStatus() {
        return status;
    }

    private String getUrl() {
        return url;
    }


    public final String getReportUrl() {
        return reportUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final List<String> getTrackUrls() {
        return trackUrls;
    }

    public final List<String> getExposureUrls() {
        return exposureUrls;
    }


    public final String getName() {
        return name;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final List<String> getClickUrls() {
        return clickUrls;
    }

    public final List<String> getImpressionUrls() {
        return impressionUrls;
    }

    public final List<String> getCloseUrls() {
        return closeUrls;
    }

    public final List<String> getDownloadUrls() {
        return downloadUrls;
    }

    public final List<String> getDeeplinkUrls() {
        return deeplinkUrls;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final int getDuration() {
        return duration;
    }
}
