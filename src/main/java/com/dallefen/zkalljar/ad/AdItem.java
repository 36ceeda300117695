package com.dallefen.zkalljar.ad;

import android.view.View;

/**
 * 广告的接口
 */
public interface AdItem {
	/**
	 * 返回广告的信息
	 */
	String getDescription();
	
	/**
	 * 广告按钮被点击的点击事件
	 */
	void onAdClick(View view);
	
	/**
	 * 当前包名
	 */
	String getPackageName();
	
	String getImageUrl();
	
	/**
	 * 上报点击链接
	 */
	void startDownload();
}
