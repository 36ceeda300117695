package com.lordevik.makemoney.downloader.task;

/**
 * The record the Downloader keeps of one download.
 */
public class DownloadTask<T> {

	public String url;
	public String fileName;
	public String savedPath;
	public DownloadRequest<T> request;
	public int state;
	public float speed;
	public float progress;
	public long time;

	/**
	 * The copy shares the same DownloadRequest, so stopping either stops the one download.
	 */
	public DownloadTask(DownloadTask<T> task) {
		this(task.url, task.fileName, task.savedPath, task.request);
		state = task.state;
		speed = task.speed;
		progress = task.progress;
		time = task.time;
	}

	/**
	 * tmpPath is kept as savedPath.
	 */
	public DownloadTask(String url, String fileName, String tmpPath, DownloadRequest<T> request) {
		this.url = url;
		this.fileName = fileName;
		this.savedPath = tmpPath;
		this.request = request;
	}
}
