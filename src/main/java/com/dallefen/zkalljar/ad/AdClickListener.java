package com.dallefen.zkalljar.ad;

import android.view.View;

/**
 * 广告点击处理类
 */
final class AdClickListener implements View.OnClickListener {
	
	final AdBannerView controller;

	AdClickListener(AdBannerView controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		if(controller.listener != null){
			controller.listener.onExit();
		}
	}
}
