package com.lordevik.makemoney.track.install;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Tracks the package events the app sees while the home screen that registered it lives.
 */
public class InstallTracker {

	private static InstallTracker instance;
	private WeakReference<Activity> host;

	/**
	 * Created lazily; synchronized so that two threads cannot each make an instance.
	 */
	public static synchronized InstallTracker getInstance() {
		if (instance == null) {
			instance = new InstallTracker();
		}
		return instance;
	}

	public void register(Activity activity) {
		// Held weakly so the tracker never keeps a finished activity alive; a later register
		// replaces the earlier host.
		host = new WeakReference<Activity>(activity);
	}

	public void onPackageAdded(Context context, String packageName) {
		track("added", packageName);
	}

	public void onPackageReplaced(Context context, String packageName) {
		track("replaced", packageName);
	}

	public void onPackageRemoved(Context context, String packageName) {
		track("removed", packageName);
	}

	private void track(String event, String packageName) {
		// With no host, or once it is gone, the event is still logged, only without the " in ..."
		// part.
		Activity activity = host == null ? null : host.get();
		Log.i("InstallTracker", event + " " + packageName + (activity == null ? "" : " in " + activity.getLocalClassName()));
	}
}
