package com.dallefen.zkalljar.ad;

/**
 * 广告的状态
 */
public interface AdListener2 {
	
	void onLoaded();

	void onShown();

	void onFailed();

	void onClick();
	
	void onClosed();
}
