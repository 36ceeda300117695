package com.lordevik.makemoney.http.async;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a background thread; tasks run one after another.
 */
public abstract class BackgroundTask {

	/**
	 * One thread for all subclasses: a slow task delays every later one.
	 */
	private static final Executor executor = Executors.newSingleThreadExecutor();

	public abstract Object doInBackground(Object... params);

	public void execute(final Object... params) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// The return value is dropped.
				doInBackground(params);
			}
		});
	}
}
