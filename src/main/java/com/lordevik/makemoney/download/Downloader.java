/*
 * Runs file downloads keyed by URL: addTask builds a request from TaskFactory that writes to the
 * download dir plus file name plus ".tmp", and records it in the tasks map and the ordered
 * taskKeys list. The shared taskCallback receives request events, drops any whose request is not
 * the one currently stored for that URL, updates the DownloadTask record and passes the event on
 * to each DownloadListener. On completion the file length is checked and the temp file is renamed
 * to its final name. Entries are removed after completion, failure or stop, so the same URL can be
 * added again.
 */
package com.lordevik.makemoney.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.lordevik.makemoney.downloader.error.DownloadErrorCode;
import com.lordevik.makemoney.downloader.error.DownloadException;
import com.lordevik.makemoney.downloader.task.DownloadCallback;
import com.lordevik.makemoney.downloader.task.DownloadRequest;
import com.lordevik.makemoney.downloader.task.DownloadTask;
import com.lordevik.makemoney.downloader.task.TaskFactory;
import com.lordevik.makemoney.downloader.util.DownloadLogger;
import com.lordevik.makemoney.downloader.util.NetworkChecker;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class Downloader {

	private static Downloader instance;
	private DecimalFormat sizeFormat = new DecimalFormat("#.00");
	/**
	 * Keyed by download URL; each entry holds the live request and its progress fields.
	 */
	private ConcurrentHashMap<String, DownloadTask<File>> tasks = new ConcurrentHashMap<String, DownloadTask<File>>();
	private String downloadDir;
	private TaskFactory taskFactory = new TaskFactory();
	private List<DownloadListener> listeners = Collections.synchronizedList(new LinkedList<DownloadListener>());
	/**
	 * Keeps insertion order for copyTasks and stopAllTasks; removeTask and putTask keep it in step
	 * with tasks.
	 */
	private List<String> taskKeys = Collections.synchronizedList(new ArrayList<String>());

	private DownloadCallback<File> taskCallback = new DownloadCallback<File>() {

		@Override
		public void onSuccess(Context context, DownloadRequest<File> task, String strUrl, String path) {
			// State and the saved path are updated only for the request currently stored for this
			// URL.
			if (isCurrentTask(task, strUrl)) {
				DownloadTask downloadTask = tasks.get(strUrl);
				downloadTask.state = 1;
				downloadTask.savedPath = path;
				for (DownloadListener listener : listeners) {
					listener.onSuccess(context, strUrl, path);
				}
			}
		}

		@Override
		public void onProgress(final Context context, DownloadRequest<File> task, String strUrl, long feedbackLength, long position,
				float speed, long lifetime) {
			// Computed before the guard. Example: position 512 of 2048 gives 25.0; a
			// feedbackLength of 0 gives Infinity or NaN through float division.
			float progress = (float) position / feedbackLength * 100.0F;

			if (isCurrentTask(task, strUrl)) {
				tasks.get(strUrl).speed = speed;
				tasks.get(strUrl).time = lifetime;
				tasks.get(strUrl).progress = progress;

				for (DownloadListener listener : listeners) {
					listener.onProgress(context, strUrl, tasks.get(strUrl).fileName, progress,
							position, feedbackLength, speed, lifetime);
				}
			}
		}

		@Override
		public void onComplete(final Context context, final DownloadRequest<File> task, final String strUrl, File response,
				long contentLength) {

			if (!isCurrentTask(task, strUrl)) {
				return;
			}
			// The file on disk must match the content length exactly; a mismatch raises
			// ERROR_FILE_LENGTH and no rename is tried.
			if (response.length() == contentLength) {
				if (renameTempFile(tasks.get(strUrl), response)) {
					for (DownloadListener listener : listeners) {
						listener.onComplete(context, strUrl, tasks.get(strUrl).fileName,
								getTaskPath(strUrl));
					}
				} else {
					notifyError(context, strUrl, DownloadErrorCode.ERROR_FILE_RENAME_FAILED);
				}
			} else {
				notifyError(context, strUrl, DownloadErrorCode.ERROR_FILE_LENGTH);
			}

			// Runs after success, rename failure and length failure alike, once the guard has
			// passed.
			removeTask(strUrl);
		}

		@Override
		public void onFailure(Context context, DownloadRequest<File> task, String strUrl, Throwable error) {
			if (isCurrentTask(task, strUrl)) {
				// The cast assumes every failure is a DownloadException. A user-stop failure
				// raises no error event and leaves the entry in place.
				DownloadException exception = (DownloadException) error;
				DownloadLogger.log("onFailure =" + strUrl + "  " + exception.getMessage());
				if (exception.getCode() != DownloadErrorCode.USER_SOTP.code) {
					notifyError(context, strUrl, exception.getErrorCode());
					removeTask(strUrl);
				}

			}
		}

	};

	private Downloader() {

	}

	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public synchronized static Downloader getInstance() {
		if (instance == null) {
			instance = new Downloader();

		}
		return instance;
	}

	private boolean isStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	private void removeTask(String strUrl) {
		tasks.remove(strUrl);
		taskKeys.remove(strUrl);
	}

	private void putTask(String strUrl, DownloadTask<File> task) {
		tasks.put(strUrl, task);
		taskKeys.add(strUrl);
	}

	/**
	 * Normalizes slashes, e.g. "apk/x" becomes "/apk/x/". Null or empty uses a "download" folder
	 * under external storage; when storage is not mounted the argument is ignored and the files
	 * directory is used. The trailing slash lets callers append a file name directly.
	 */
	public void setDownloadDir(Context context, String downloadDir) {
		if (!TextUtils.isEmpty(downloadDir)) {
			if (!downloadDir.startsWith("/"))
				downloadDir = "/" + downloadDir;
			if (!downloadDir.endsWith("/"))
				downloadDir = downloadDir + "/";
		}
		File downDir = null;
		if (isStorageMounted()) {
			File sdCardParent = Environment.getExternalStorageDirectory();
			if (TextUtils.isEmpty(downloadDir)) {
				downDir = new File(sdCardParent.getAbsolutePath() + "/download/");
			} else {
				downDir = new File(sdCardParent.getAbsolutePath() + downloadDir);
			}
			if (!downDir.isDirectory()) {
				downDir.mkdirs();
			}
			this.downloadDir = downDir.getAbsolutePath();
		} else {
			this.downloadDir = context.getFilesDir().getAbsolutePath();
		}
		if (!this.downloadDir.endsWith("/")) {
			this.downloadDir = this.downloadDir + "/";
		}
	}

	/**
	 * 获取下载路径
	 * 
	 * @return
	 */
	public String getDownloadDir(Context context) {
		// Falls back to the default directory when it has not been set yet.
		if (TextUtils.isEmpty(downloadDir)) {
			setDownloadDir(context, null);
		}
		return downloadDir;
	}

	public synchronized void addListener(DownloadListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * copy all tasks with a new DownTask object
	 * 
	 * @return
	 */
	private List<DownloadTask<File>> copyTasks() {
		List<DownloadTask<File>> tempTaskList = new ArrayList<DownloadTask<File>>();
		for (int i = 0; i < taskKeys.size(); i++) {
			DownloadTask<File> ntask = tasks.get(taskKeys.get(i));
			if (ntask != null) {
				tempTaskList.add(new DownloadTask<File>(ntask));
			}
		}
		return tempTaskList;
	}

	/**
	 * stop all unfinished tasks and then resume them
	 * 
	 * @param concurrentCount
	 *            param describe concurrent downloadTask count
	 */
	public synchronized void resumeAll(Context context, int concurrentCount) {
		// stop all tasks and copy all tasks to tempTaskList
		if (concurrentCount > 0) {
			List<DownloadTask<File>> tempTaskList = copyTasks();
			stopAllTasks(context);
			taskFactory.setMaxConcurrent(concurrentCount);
			if (tempTaskList.size() > 0) {
				for (int i = 0; i < tempTaskList.size(); i++) {
					DownloadTask<File> task = tempTaskList.get(i);
					if (task != null) {
						addTask(context, task.url, task.fileName);
					}
				}
			}
		}
	}

	private boolean isCurrentTask(DownloadRequest<File> task, String strUrl) {
		DownloadTask<File> downloadTask = tasks.get(strUrl);
		// Compares by reference, so events from a stopped or replaced request are ignored.
		return downloadTask != null && downloadTask.request != null && downloadTask.request == task;
	}

	private void notifyError(Context context, String strUrl, DownloadErrorCode error) {

		for (DownloadListener listener : listeners) {
			listener.onError(context, strUrl, error.code, error.message);
		}

	}

	/**
	 * Checks run in order: null arguments throw, no network reports an error, an existing final
	 * file raises onFileExists, and a URL already tracked raises onTaskExists. Only then is a task
	 * created.
	 */
	public synchronized void addTask(Context context, String strUrl, String fileName) {

		if (context == null || strUrl == null || fileName == null) {
			throw new IllegalArgumentException(DownloadErrorCode.ERROR_PARAM_NULL_POINTER.message);
		}

		if (!NetworkChecker.isConnected(context)) {
			notifyError(context, strUrl, DownloadErrorCode.ERROR_NETWORK_DISCONNECTED);
			return;
		}

		StringBuffer path = new StringBuffer(getDownloadDir(context) + fileName);
		File file = new File(path.toString());
		if (file.exists()) {

			for (DownloadListener listener : listeners) {
				listener.onFileExists(context, strUrl, path.toString());
			}
			return;
		}

		if (tasks.containsKey(strUrl)) {
			for (DownloadListener listener : listeners) {
				listener.onTaskExists(context, strUrl);
			}
			return;
		}

		// The ".tmp" suffix marks a partial file; renameTempFile strips exactly these four
		// characters on completion.
		path.append(".tmp");
		DownloadRequest<File> task = taskFactory.createTask(context, strUrl, path.toString(), true, taskCallback);

		putTask(strUrl, new DownloadTask<File>(strUrl, fileName, path.toString(), task));

		for (DownloadListener listener : listeners) {
			listener.onTaskAdded(strUrl, true);
		}

		DownloadLogger.log("addTask mapsize =" + tasks.size());
	}

	public synchronized void stopTask(Context context, String strUrl) {

		// onStopped gets position 0 and the final file name rather than the temp path; removal
		// afterwards makes later events from the stopped request fail isCurrentTask.
		DownloadTask<File> downTask = tasks.get(strUrl);
		if (downTask != null && downTask.request != null) {
			downTask.request.stop();
			for (DownloadListener listener : listeners) {
				listener.onStopped(context, strUrl, 0, downloadDir + downTask.fileName);
			}
			removeTask(strUrl);
			DownloadLogger.log("stopTask mapsize =" + tasks.size());

		}
	}

	/**
	 * Works on a snapshot of the keys, newest first, because removeTask changes taskKeys during
	 * the loop.
	 */
	public synchronized void stopAllTasks(Context context) {
		if (tasks.size() > 0) {
			List<String> keyList = new ArrayList<String>();
			keyList.addAll(taskKeys);

			for (int i = keyList.size() - 1; i >= 0; i--) {
				String key = keyList.get(i);
				DownloadTask<File> downTask = tasks.get(key);
				downTask.request.stop();
				for (DownloadListener listener : listeners) {
					listener.onStopped(context, downTask.url, 0, downloadDir + downTask.fileName);
				}
				removeTask(key);
			}

			DownloadLogger.log("stopTask mapsize =" + tasks.size());
		}
	}

	private String getTaskPath(String strUrl) {
		return downloadDir + tasks.get(strUrl).fileName;
	}

	/**
	 * Example: ".../a.apk.tmp" becomes ".../a.apk"; savedPath is updated only if the rename
	 * succeeds.
	 */
	private boolean renameTempFile(DownloadTask<File> task, File file) {
		String path = file.getPath();
		String newPath = path.substring(0, path.length() - ".tmp".length());
		File newFile = new File(newPath);
		if (file.renameTo(newFile)) {
			task.savedPath = newPath;
			return true;
		}
		return false;
	}

}
