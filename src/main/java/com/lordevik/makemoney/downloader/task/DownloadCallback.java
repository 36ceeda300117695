package com.lordevik.makemoney.downloader.task;

import android.content.Context;

/**
 * Callbacks of one download; all of them run on the main thread.
 */
public interface DownloadCallback<T> {

	/** the server accepted the request; path is the temporary file being written */
	void onSuccess(Context context, DownloadRequest<T> task, String url, String path);

	/**
	 * total and position in bytes, speed in bytes per second of this run, lifetime in ms since
	 * reading began.
	 */
	void onProgress(Context context, DownloadRequest<T> task, String url, long total, long position, float speed,
			long lifetime);

	void onComplete(Context context, DownloadRequest<T> task, String url, T file, long contentLength);

	void onFailure(Context context, DownloadRequest<T> task, String url, Throwable error);
}
