/*
 * Contract for one ad entry: title, text and image for display, a click action, and impression
 * reporting.
 */
package com.dallefen.zkalljar.ad;

import android.view.View;

/**
 * 广告的接口
 */
public interface AdItem {
	/**
	 * 返回广告的标题
	 */
	String getTitle();
	
	/**
	 * 广告按钮被点击的点击事件
	 */
	void onAdClick(View view);
	
	/**
	 * 广告图片的url
	 */
	String getImageUrl();
	
	/**
	 * Returns the ad's text body.
	 */
	String getContent();
	
	/**
	 * 上报展示链接
	 */
	void reportImpression();
}
