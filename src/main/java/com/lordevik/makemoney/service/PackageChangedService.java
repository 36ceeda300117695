package com.lordevik.makemoney.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.lordevik.makemoney.receiver.PackageChangeReceiver;

import java.util.Timer;

/**
 * Runs while the home screen lives: receives package installs and removals (PackageChangeReceiver)
 * and checks the foreground app every second (AppMonitorTask).
 */
public class PackageChangedService extends Service {

	private Timer timer;
	private PackageChangeReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new PackageChangeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: URI; without this scheme the filter would match none
		// of them.
		filter.addDataScheme("package");
		registerReceiver(receiver, filter);
		timer = new Timer();
		// Timer runs the task on its own background thread, first at once and then every 1000 ms.
		timer.schedule(new AppMonitorTask(this), 0, 1000);
	}

	@Override
	public void onDestroy() {
		// A cancelled Timer cannot be scheduled again, so onCreate always builds a new one.
		timer.cancel();
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}
}
