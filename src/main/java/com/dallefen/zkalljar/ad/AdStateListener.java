/*
 * Callbacks for an ad's show, dismiss and error states.
 */
package com.dallefen.zkalljar.ad;

/**
 * 广告状态监听器
 */
public interface AdStateListener {
	
	void onShow();
	
	void onDismiss();

	void onError();

}
