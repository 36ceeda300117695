package com.lordevik.makemoney.utils;

import android.content.Context;
import android.util.Log;

/**
 * The app's analytics calls: page starts and ends and events, written to the log.
 */
public class StatisticalUtil {

	private static final String TAG = "StatisticalUtil";

	public static void onPageStart(Context context) {
		// The page name is the context's simple class name, so a start and an end from the same
		// screen match.
		onPageStart(context.getClass().getSimpleName());
	}

	public static void onPageStart(String page) {
		Log.i(TAG, "page start: " + page);
	}

	public static void onPageEnd(Context context) {
		onPageEnd(context.getClass().getSimpleName());
	}

	public static void onPageEnd(String page) {
		Log.i(TAG, "page end: " + page);
	}

	public static void onEvent(Context context, String eventId) {
		// Events carry the calling screen's class name, so one ID can be told apart by screen.
		Log.i(TAG, "event: " + eventId + " on " + context.getClass().getSimpleName());
	}
}
