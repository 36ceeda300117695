/*
 * Serializable holder for one ad's creative (title, icon, description, image or video with its
 * pixel size), its landing, download and deeplink targets, and its click and impression report
 * lists. Every value comes in through the single constructor. All of its getters and setters are
 * private, so no other class can read or change the values through these methods.
 */
package com.dallefen.zkalljar.ad;

import java.io.Serializable;
import java.util.List;

/**
 * 广告的数据内容
 */
public final class AdInfo implements Serializable {

	/**
	 * Identifier given as the first constructor argument and read only through a private getter.
	 */
	private String id;

    private String packageName;
    
    /**
     * 广告主打标题，即广告标题
     */
    private String title;
    
    /**
     * 小图标，即广告图标
     */
    
    private String iconUrl;
    
    /**
     * 广告描述
     */
    private String description;
    
    /**
     * 广告图片
     */
    private String imageUrl;
    
    /**
     * Video creative address, stored next to imageUrl and sized by the same width and height.
     */
    private String videoUrl;
    
    /**
     * 广告图片的宽
     */
    private int width;
    
    /**
     * 广告图片的高
     */
    private int height;
    
    /**
     * 落地页
     */
    private String landingUrl;
    
    /**
     * 广告点击上报地址
     */
    private List<String> clickUrls;
    
    /**
     * 广告展示上报地址
     */
    private List<String> impressionUrls;
    
    /**
     * APP广告下载地址
     */
    private String downloadUrl;
    
    /**
     * deeplink地址，打开地址
     */
    private String deeplink;

    /**
     * Typed AdInfo2; set by the constructor and read only through a private getter.
     */
    private AdInfo2 action;

	/**
	 * The argument order differs from the field order: width and height come before imageUrl and
	 * videoUrl, and action comes last. Lists are kept by reference.
	 */
	public AdInfo(String id, String packageName, String title, String iconUrl, String description, int width,
			int height, String imageUrl, String videoUrl, String landingUrl, List<String> clickUrls,
			List<String> impressionUrls, String downloadUrl, String deeplink, AdInfo2 action) {
		super();
		this.id = id;
		this.packageName = packageName;
		this.title = title;
		this.iconUrl = iconUrl;
		this.description = description;
		this.width = width;
		this.height = height;
		this.imageUrl = imageUrl;
		this.videoUrl = videoUrl;
		this.landingUrl = landingUrl;
		this.clickUrls = clickUrls;
		this.impressionUrls = impressionUrls;
		this.downloadUrl = downloadUrl;
		this.deeplink = deeplink;
		this.action = action;
	}

	private String getId() {
		return id;
	}

	private void setWidth(int width) {
		this.width = width;
	}

	private void setAction(AdInfo2 action) {
		this.action = action;
	}

	private void setId(String id) {
		this.id = id;
	}

	private void setClickUrls(List<String> clickUrls) {
		this.clickUrls = clickUrls;
	}

	private String getPackageName() {
		return packageName;
	}

	private void setHeight(int height) {
		this.height = height;
	}

	private void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	private void setImpressionUrls(List<String> impressionUrls) {
		this.impressionUrls = impressionUrls;
	}

	private String getTitle() {
		return title;
	}

	private void setTitle(String title) {
		this.title = title;
	}

	private String getIconUrl() {
		return iconUrl;
	}

	private void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	private String getDescription() {
		return description;
	}

	private void setDescription(String description) {
		this.description = description;
	}

	private int getWidth() {
		return width;
	}

	private void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	private int getHeight() {
		return height;
	}

	private void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	private String getImageUrl() {
		return imageUrl;
	}

	private void setLandingUrl(String landingUrl) {
		this.landingUrl = landingUrl;
	}

	private String getVideoUrl() {
		return videoUrl;
	}

	private void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	private String getLandingUrl() {
		return landingUrl;
	}

	private void setDeeplink(String deeplink) {
		this.deeplink = deeplink;
	}

	private List<String> getClickUrls() {
		return clickUrls;
	}

	private List<String> getImpressionUrls() {
		return impressionUrls;
	}

	private String getDownloadUrl() {
		return downloadUrl;
	}

	private String getDeeplink() {
		return deeplink;
	}

	private AdInfo2 getAction() {
		return action;
	}

}
