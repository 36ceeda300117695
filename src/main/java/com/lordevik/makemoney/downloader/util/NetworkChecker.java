package com.lordevik.makemoney.downloader.util;

import android.content.Context;

import com.lordevik.makemoney.http.util.DeviceUtil;

public class NetworkChecker {

	/**
	 * Uses DeviceUtil so the downloader shares the app's network check.
	 */
	public static boolean isConnected(Context context) {
		return DeviceUtil.isNetworkAvailable(context);
	}
}
