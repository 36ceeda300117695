/*
 * Click handler for the image ad's exit button. It forwards to listener.onExit when a listener is
 * set and does nothing otherwise.
 */
package com.dallefen.zkalljar.ad;

import android.view.View;

/**
 * 图片广告“退出”按钮的点击处理类
 */
final class ImageExitClickListener implements View.OnClickListener {
	
	final AdBannerView controller;

	ImageExitClickListener(AdBannerView controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		if(controller.listener != null){
			controller.listener.onExit();
		}
	}
}
