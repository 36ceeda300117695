/*
 * Callbacks for an ad's click, show, failure, exit and close events.
 */
package com.dallefen.zkalljar.ad;

/**
 * 广告的状态
 */
public interface AdBannerListener {
	
	void onClicked();

	void onShown();

	void onFailed();

	void onExit();
	
	void onClosed();
}
