package com.lordevik.makemoney.downloader.task;

import android.content.Context;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Queues downloads and runs at most maxConcurrent of them at once.
 */
public class TaskFactory {

	/**
	 * The queue is unbounded, so threads beyond the core size never start; the core size is the
	 * real limit.
	 */
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());

	public TaskFactory() {
		// Idle threads end after 30 seconds.
		executor.allowCoreThreadTimeOut(true);
	}

	/**
	 * Raise the maximum first when growing and lower the core first when shrinking; core must
	 * never exceed maximum.
	 */
	public void setMaxConcurrent(int maxConcurrent) {
		if (maxConcurrent > executor.getMaximumPoolSize()) {
			executor.setMaximumPoolSize(maxConcurrent);
			executor.setCorePoolSize(maxConcurrent);
		} else {
			executor.setCorePoolSize(maxConcurrent);
			executor.setMaximumPoolSize(maxConcurrent);
		}
	}

	public DownloadRequest<File> createTask(Context context, String url, String tmpPath, boolean resume,
			DownloadCallback<File> callback) {
		DownloadRequest<File> request = new DownloadRequest<File>(context, url, tmpPath, resume, callback);
		executor.execute(request);
		return request;
	}
}
