/*
 * Does the same work as AdInfoLoadThread: downloads currentAd's image into adBitmap off the main
 * thread, then sends message 3 with currentAd to the handler.
 */
package com.dallefen.zkalljar.ad;

import android.os.Message;

import com.dallefen.zkalljar.utils.AppUtils;

/**
 * 下载广告图片线程
 */
final class AdInfoSyncThread extends Thread {
	
	final AdBannerView controller;
	
	AdInfoSyncThread(AdBannerView controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void run() {
		// Thread.run with no Runnable target does nothing, so this call adds no work before the
		// download.
		super.run();
		controller.adBitmap = AppUtils.downloadBitmap(controller.currentAd.getImageUrl());
		Message infoMsg = controller.handler.obtainMessage();
		infoMsg.obj = controller.currentAd;
		infoMsg.what = 3;
		controller.handler.sendMessage(infoMsg);
	}
}
