/*
 * Sends each tracking URL after filling its placeholders from the controller's touch data, screen
 * size and imei. {ABSOLUTE_COORD} receives the touch-down and touch-up positions as they are, and
 * {RELATIVE_COORD} receives them scaled to the screen. Macros such as __DOWN_X__ receive the raw
 * positions, and latitude and longitude are always 0.0.
 */
package com.dallefen.zkalljar.ad;

import com.dallefen.zkalljar.parse.HttpClient2;

import java.util.List;

/**
 * 跟踪广告链接的线程
 */
final class TrackingUrlThread extends Thread {

	final AdBannerView controller;
	final List<String> urls;

	TrackingUrlThread(AdBannerView controller, List<String> urls) {
		super();
		this.controller = controller;
		this.urls = urls;
	}

	@Override
	public final void run() {
		if (urls != null) {
			for (int i = 0; i < urls.size(); i++) {
				// The try sits inside the loop, so a failing URL is skipped and the rest are still
				// sent.
				try {
					String src = urls.get(i);
					src = src.replaceAll("\\{ABSOLUTE_COORD\\}", "{down_x:" + controller.touchDownX + ",down_y:"
							+ controller.touchDownY + ",up_x:" + controller.touchUpX + ",up_y:" + controller.touchUpY
							+ "}");
					String result = null;
					// A zero width or height would divide by zero, so the unscaled values are used
					// instead. Example: down x of 540 on a 1080-wide screen gives 540*1000/1080 =
					// 500.
					if (controller.screenHeight != 0 && controller.screenWidth != 0) {
						// 坐标按屏幕尺寸换算到 0-1000 的相对值
						result = src.replaceAll(
								"\\{RELATIVE_COORD\\}",
								"{down_x:" + (int) (controller.touchDownX * 1000 / controller.screenWidth) + ",down_y:"
										+ (int) (controller.touchDownY * 1000 / controller.screenHeight) + ",up_x:" + (int) (controller.touchUpX * 1000 / controller.screenWidth)
										+ ",up_y:" + (int) (controller.touchUpY * 1000 / controller.screenHeight) + "}");
					} else {
						result = src.replaceAll("\\{RELATIVE_COORD\\}", "{down_x:" + controller.touchDownX
								+ ",down_y:" + controller.touchDownY + ",up_x:" + controller.touchUpX + ",up_y:"
								+ controller.touchUpY + "}");
					}
					// A null imei makes replaceAll throw, and that URL is then skipped by the
					// catch.
					result = result.replaceAll("\\{UUID\\}", controller.imei);
					result = result.replaceAll("\\{LATITUDE\\}", "0.0");
					result = result.replaceAll("\\{LONGITUDE\\}", "0.0");
					result = result.replaceAll("__DOWN_X__", String.valueOf(controller.touchDownRawX));
					result = result.replaceAll("__DOWN_Y__", String.valueOf(controller.touchDownRawY));
					result = result.replaceAll("__UP_X__", String.valueOf(controller.touchUpRawX));
					result = result.replaceAll("__UP_Y__", String.valueOf(controller.touchUpRawY));

					HttpClient2.get(result);// 上传数据进行统计
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
