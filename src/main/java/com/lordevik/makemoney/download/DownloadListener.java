package com.lordevik.makemoney.download;

import android.content.Context;

/**
 * Downloader download listener
 * 
 */
public interface DownloadListener {

	/**
	 * rise when task aready exist
	 * 
	 * @param context
	 * 
	 * @param strUrl
	 *            param describe current downloadUrl
	 * 
	 */
	public void onTaskExists(Context context, String strUrl);

	/**
	 * rise when the file already exsit
	 * 
	 * @param context
	 * 
	 * @param strUrl
	 *            param describe current downloadUrl
	 * 
	 * @param filePath
	 *            param describe current downloadDir append file name
	 */
	public void onFileExists(Context context, String strUrl, String filePath);

	/**
	 * rise when file download complete
	 * 
	 * @param context
	 * 
	 * @param strUrl
	 *            param describe current downloadUrl
	 * 
	 * @param path
	 *            param describe the file name of the task
	 * @param filePath
	 *            param describe current downloadDir append file name
	 * 
	 */
	public void onComplete(Context context, String strUrl, String path, String filePath);

	/**
	 * rise when file downloading
	 * 
	 * @param context
	 * 
	 * @param strUrl
	 *            param describe current downloadUrl
	 * 
	 * @param path
	 *            param describe the file name of the task
	 * 
	 * @param progress
	 *            param describe downloaded percent
	 * 
	 * @param total
	 *            param describe current files total size
	 * 
	 * @param position
	 *            param describe current readed size
	 * 
	 * @param speed
	 *            param describe download speed
	 */
	public void onProgress(final Context context, String strUrl, String path, final float progress, long position,
			long total, final float speed, long time);

	/**
	 * 
	 * rise when file download Error
	 * 
	 * @param context
	 * @param strUrl
	 *            param describe current downloadUrl
	 * @param errorCode
	 *            code of the DownloadErrorCode
	 * @param errorMessage
	 *            error message
	 */
	public void onError(Context context, String strUrl, int errorCode, String errorMessage);

	/**
	 * rise when call {@link Downloader#stopTask} or
	 * {@link Downloader#stopAllTasks}
	 * 
	 * @param context
	 * @param strUrl
	 *            param describe current downloadUrl
	 * 
	 * @param position
	 *            param describe read position
	 * 
	 * @param path
	 *            current filepath
	 */
	public void onStopped(Context context, String strUrl, long position, String path);

	/**
	 * rise when a task is added
	 * 
	 * @param strUrl
	 *            param describe current downloadUrl
	 * 
	 * @param result
	 *            true if the task was added
	 */
	public void onTaskAdded(String strUrl, boolean result);

	/**
	 * rise when the download request reports success
	 * 
	 * @param context
	 * @param strUrl
	 *            param describe current downloadUrl
	 * @param savedPath
	 *            param describe the reported path
	 */
	public void onSuccess(Context context, String strUrl, String savedPath);
}
