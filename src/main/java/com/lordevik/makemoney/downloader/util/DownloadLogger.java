package com.lordevik.makemoney.downloader.util;

import android.util.Log;

public class DownloadLogger {

	/**
	 * All downloader messages go to the debug log under the tag Downloader.
	 */
	public static void log(String msg) {
		Log.d("Downloader", msg);
	}
}
