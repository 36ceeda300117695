package com.dallefen.zkalljar.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.dallefen.zkalljar.ad.AdData;
import com.dallefen.zkalljar.ad.PreferenceStore;
import com.dallefen.zkalljar.parse.HttpClient2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads the APK of an ad (extra "data"; the URL is "downUrl" when "downType" is 1, else the
 * ad's "cu"), fires its download trackers and starts the installer. When the package saved as
 * "adpkn" is then installed, it fires the install trackers, opens the app and fires the open
 * trackers.
 */
public final class AdService extends Service {
    /**
     * Keyed by package name. It is a concurrent map because download threads add entries while the
     * receiver removes them on the main thread.
     */
    private final Map<String, AdData> waitingInstall = new ConcurrentHashMap<String, AdData>();
    private final BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = intent.getData().getSchemeSpecificPart();
            // remove makes each download fire its install and open trackers at most once. Installs
            // of other packages find nothing here.
            AdData ad = waitingInstall.remove(packageName);
            // The entry is already removed even when the stored "adpkn" does not match, so that ad
            // never fires its install trackers.
            if (ad != null && packageName.equals(PreferenceStore.getString(context, "adpkn", ""))) {
                ping(ad.getInstalledUrls());
                Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
                if (launch != null) {
                    // NEW_TASK is needed to start an activity from a service context.
                    startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    // Open trackers fire only when the installed app has a launch activity.
                    ping(ad.getOpenedUrls());
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(installReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getSerializableExtra("data") != null) {
            final AdData ad = (AdData) intent.getSerializableExtra("data");
            // downType defaults to 0, so without it the ad's landing URL is downloaded.
            final String url = intent.getIntExtra("downType", 0) == 1 ? intent.getStringExtra("downUrl") : ad.getLandingUrl();
            // The network work runs on its own thread because the main thread may not do network
            // I/O.
            new Thread() {
                @Override
                public void run() {
                    download(ad, url);
                }
            }.start();
        }
        // The service is not restarted after being killed, so an interrupted download is not
        // retried.
        return START_NOT_STICKY;
    }

    private void download(AdData ad, String url) {
        ping(ad.getDownloadStartUrls());
        File dir = new File(getFilesDir(), "zkad");
        dir.mkdirs();
        // Ads without a package name all share ad.apk and overwrite each other.
        File apk = new File(dir, (ad.getPackageName() == null || ad.getPackageName().isEmpty() ? "ad" : ad.getPackageName()) + ".apk");
        try {
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partial file is removed, and no later trackers fire for this ad.
            apk.delete();
            return;
        }
        ping(ad.getDownloadedUrls());
        // The entry is stored before the installer starts, so the PACKAGE_ADDED broadcast can find
        // it.
        waitingInstall.put(ad.getPackageName(), ad);
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".zkad.files", apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
        // These fire when the installer opens, not when the user confirms the install.
        ping(ad.getInstallStartUrls());
    }

    private static void ping(List<String> urls) {
        if (urls != null) {
            for (String url : urls) {
                HttpClient2.get(url);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Ads still waiting for installation when the service is destroyed never fire their
        // install or open trackers.
        unregisterReceiver(installReceiver);
        super.onDestroy();
    }
}
