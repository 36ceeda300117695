package com.lordevik.makemoney.downloader.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lordevik.makemoney.downloader.error.DownloadErrorCode;
import com.lordevik.makemoney.downloader.error.DownloadException;
import com.lordevik.makemoney.downloader.util.DownloadLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One running HTTP download into a temporary file. With resume set, an existing temporary file is
 * continued with a Range request. The callbacks are posted to the main thread.
 */
public class DownloadRequest<T> implements Runnable {

	/**
	 * Shared by every request; callbacks run in posting order on the main thread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private final Context context;
	private final String url;
	private final String tmpPath;
	private final boolean resume;
	private final DownloadCallback<T> callback;
	private volatile boolean stopped;

	DownloadRequest(Context context, String url, String tmpPath, boolean resume, DownloadCallback<T> callback) {
		this.context = context;
		this.url = url;
		this.tmpPath = tmpPath;
		this.resume = resume;
		this.callback = callback;
	}

	public void stop() {
		stopped = true;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			File file = new File(tmpPath);
			file.getParentFile().mkdirs();
			// Continues only from an existing temp file with data; otherwise starts at 0 and
			// overwrites.
			long start = resume && file.exists() ? file.length() : 0;
			checkStopped();
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			if (start > 0) {
				conn.setRequestProperty("Range", "bytes=" + start + "-");
			}
			int status = conn.getResponseCode();
			// 200 means the server ignored Range and sends the whole file, so writing restarts at
			// 0 instead of appending.
			if (status == HttpURLConnection.HTTP_OK) {
				start = 0;
			} else if (status != HttpURLConnection.HTTP_PARTIAL) {
				throw new DownloadException(DownloadErrorCode.ERROR_IO);
			}
			// E.g. 1000 bytes on disk and a 206 with 4000 more give total 5000.
			final long total = start + conn.getContentLengthLong();
			// Reported before any body byte is read.
			post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(context, DownloadRequest.this, url, tmpPath);
				}
			});
			long begin = System.currentTimeMillis();
			long position = start;
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file, start > 0);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					// A stop takes effect at the next chunk; bytes already written stay in the
					// temp file for a later resume.
					checkStopped();
					out.write(buffer, 0, n);
					position += n;
					final long pos = position;
					final long lifetime = System.currentTimeMillis() - begin;
					// Counts only this run's bytes; max avoids dividing by 0. E.g. 65536 bytes
					// after 500 ms gives 131072.
					final float speed = (pos - start) * 1000f / Math.max(lifetime, 1);
					post(new Runnable() {
						@Override
						public void run() {
							callback.onProgress(context, DownloadRequest.this, url, total, pos, speed, lifetime);
						}
					});
				}
			} finally {
				out.close();
				in.close();
			}
			final File done = file;
			post(new Runnable() {
				@Override
				@SuppressWarnings("unchecked")
				public void run() {
					callback.onComplete(context, DownloadRequest.this, url, (T) done, total);
				}
			});
		} catch (final DownloadException e) {
			fail(e);
		} catch (IOException e) {
			DownloadLogger.log("download " + url + " failed: " + e);
			// Any IO failure after stop() is reported as a user stop.
			fail(new DownloadException(stopped ? DownloadErrorCode.USER_SOTP : DownloadErrorCode.ERROR_IO));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void checkStopped() throws DownloadException {
		if (stopped) {
			throw new DownloadException(DownloadErrorCode.USER_SOTP);
		}
	}

	private void fail(final DownloadException e) {
		post(new Runnable() {
			@Override
			public void run() {
				callback.onFailure(context, DownloadRequest.this, url, e);
			}
		});
	}

	private void post(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
