/*
 * Background thread that downloads the current ad's image into the controller's adBitmap, then
 * sends message 3 with currentAd to the controller's handler so the rest happens on the handler's
 * thread.
 */
package com.dallefen.zkalljar.ad;

import android.os.Message;

import com.dallefen.zkalljar.utils.AppUtils;

/**
 * 加载广告图片资源的线程
 */
final class AdInfoLoadThread extends Thread {
	
	final AdBannerView controller;
	
	AdInfoLoadThread(AdBannerView controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.adBitmap = AppUtils.downloadBitmap(controller.currentAd.getImageUrl());
		Message infoMsg = controller.handler.obtainMessage();
		infoMsg.obj = controller.currentAd;
		infoMsg.what = 3;
		controller.handler.sendMessage(infoMsg);
	}
}
