/*
 * Tracks advertised apps through download, completion and install by moving AdBean objects between
 * in-memory lists, three of which are saved as serialized cache files. UI code calls handleBean,
 * which chooses start, pause or install from the bean's stored appStatus ordinal; startDownload
 * registers the bean and passes its URL and file name to the Downloader singleton. Downloader
 * events come back through DownloadListenerImpl, which finds the bean by URL in the downloading
 * list, updates its status or progress, notifies every AdChangeListener and reports the action to
 * the remote API. init loads the caches on a background task, and initListener must be called
 * before any download event can reach this class.
 */
package com.lordevik.makemoney.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.async.BackgroundTask;
import com.lordevik.makemoney.http.bean.AdBean;
import com.lordevik.makemoney.http.bean.AppStatus;
import com.lordevik.makemoney.http.bean.Res2022Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.AppLauncher;
import com.lordevik.makemoney.http.util.DeviceUtil;
import com.lordevik.makemoney.http.util.LogUtil;
import com.lordevik.makemoney.http.util.SerialUtil;
import com.lordevik.makemoney.http.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A single instance is created lazily by getInstance; its lists are plain ArrayLists shared by UI
 * callers, the background init task and Downloader callbacks.
 */
public class AdDownloadManager {


    /**
     * Passed to Downloader.resumeAll, which sets the task factory's maximum number of concurrent
     * downloads to 1.
     */
    private final int concurrentLimit = 1;
    /**
     * Set after the first loadCache so later calls skip the files; being public, a caller can
     * reset it to force a reload.
     */
    public boolean cacheLoaded = false;
    /**
     * Created once by initListener; while null, Downloader events do not reach this manager.
     */
    private DownloadListenerImpl downloadListener;
    /**
     * Beans handed to Downloader; findTaskByUrl searches only this list, so a bean must be here
     * for download events to update it. Saved to the downloading cache file.
     */
    private List<AdBean> downloadingBeans = new ArrayList<AdBean>();
    /**
     * Beans whose file finished; saved to the downloaded cache file and replaced wholesale by
     * loadCache.
     */
    private List<AdBean> downloadedBeans = new ArrayList<AdBean>();
    /**
     * Kept apart from downloadedBeans with its own cache file; changed only through addAward and
     * removeAward.
     */
    private List<AdBean> downloadedAwardBeans = new ArrayList<AdBean>();
    /**
     * Held in memory only and never saved: filled when an install is launched or a download
     * completes, emptied by markInstalled, a failed report, or pauseAll.
     */
    private List<AdBean> installedBeans = new ArrayList<AdBean>();
    private List<AdChangeListener> listeners = new ArrayList<AdChangeListener>();

    /**
     * All three cache files sit in the directory returned by getCacheDirPath.
     */
    private final String downloadedCacheFileName = "downloaded_cache.nd";
    private final String downloadingCacheFileName = "downloading_cache.nd";
    private final String awardCacheFileName = "downloadedaward_cache.nd";
    private static AdDownloadManager instance;

    /**
     * resumeAll stops, copies and re-adds any tasks Downloader already holds; if it holds none,
     * this only sets the concurrency limit.
     */
    private AdDownloadManager(Context context) {
        Downloader.getInstance().resumeAll(context, concurrentLimit);
    }

    /**
     * Called on whatever thread changed the bean, in registration order, once per change.
     */
    public static interface AdChangeListener {
        void onBeanChanged(AdBean bean);

    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null URL matches the first bean whose
     * downloadUrl is null; the first match wins.
     */
    public AdBean findDownloading(String downloadUrl) {
        for (AdBean bean : downloadingBeans) {
            if (TextUtils.equals(bean.downloadUrl, downloadUrl)) return bean;
        }
        return null;
    }

    public AdBean findDownloadedByUrl(String downloadUrl) {
        for (AdBean bean : downloadedBeans) {
            if (TextUtils.equals(bean.downloadUrl, downloadUrl)) return bean;
        }
        return null;
    }

    /**
     * Matches by package rather than URL; used by markInstalled when the system reports an
     * installed package.
     */
    public AdBean findDownloadedByPackage(String packageName) {
        for (AdBean bean : downloadedBeans) {
            if (TextUtils.equals(bean.packageName, packageName)) return bean;
        }
        return null;
    }

    public AdBean findInstalledByPackage(String packageName) {
        for (AdBean adBean : installedBeans) {
            if (TextUtils.equals(adBean.packageName, packageName)) return adBean;
        }
        return null;
    }


    /**
     * loadCache replaces this list only with a non-null object, so the null check does not change
     * the result.
     */
    public AdBean findAwardByPackage(String packageName) {
        if (downloadedAwardBeans != null) {
            for (AdBean bean : downloadedAwardBeans) {
                if (TextUtils.equals(bean.packageName, packageName))
                    return bean;
            }
        }
        return null;
    }

    /**
     * 初始化下载监听
     */
    public void initListener() {
        // Makes repeated calls harmless; Downloader.addListener also rejects a listener already
        // registered.
        if (downloadListener == null) {
            downloadListener = new DownloadListenerImpl();
            Downloader.getInstance().addListener(downloadListener);
        }
    }

    /**
     * 根据状态处理
     * @param context
     * @param bean
     */
    public void handleBean(Context context, AdBean bean) {
        // appStatus holds an enum ordinal, so it is mapped back here; an out-of-range value throws
        // ArrayIndexOutOfBoundsException. Example: a bean set to AppStatus.PAUSE.ordinal() maps
        // back to PAUSE and is routed to startDownload.
        AppStatus status = AppStatus.values()[bean.appStatus];
        switch (status) {
            // Every state that is neither in progress nor finished starts or resumes the download.
            case NOT_INSTALL:
            case UPDATEABLE:
            case PAUSE:
            case SIGNINED:
            case NOSIGNIN:
                startDownload(context, bean);
                break;
            // Acting on a bean that is downloading pauses it instead.
            case DOWNLOADING:
                pauseDownload(context, bean);
                break;
            case DOWNLOADED:
                // The installer path is the download dir plus getDownloadFileName, the same name
                // startDownload passed to addTask.
                installedBeans.add(bean);
                AppLauncher.installApk(context, Downloader.getInstance().getDownloadDir(context)
                        + bean.getDownloadFileName());
                break;
            case INSTALLED:
                break;
        }
    }

    /**
     * Acts only when the package is in the downloaded list; listeners are notified once after the
     * status change and again after the bean is dropped and its APK is deleted.
     */
    public void markInstalled(Context context, String packageName) {
        AdBean bean = findDownloadedByPackage(packageName);
        if (bean != null) {
            removeInstalled(bean);
            bean.appStatus =  AppStatus.INSTALLED.ordinal();
            notifyListeners(bean);
            removeDownloaded(context, bean);
            notifyListeners(bean);
        }
    }

    /**
     * The file is deleted and the cache rewritten even when the bean was not in the list; remove
     * relies on AdBean.equals.
     */
    public void removeDownloaded(Context context, AdBean bean) {
        downloadedBeans.remove(bean);
        deleteFile(Downloader.getInstance().getDownloadDir(context)
                + bean.getDownloadFileName());
        saveDownloaded(context);
    }

    /**
     * The result of delete is ignored, so a missing file is not an error.
     */
    private void deleteFile(String path) {
        File file = new File(path);
        file.delete();
    }

    public void installFinished(Context ctx, String packageName) {
        markInstalled(ctx, packageName);
    }

    /**
     * Every callback looks the bean up in downloadingBeans by URL; events for URLs not in that
     * list are ignored.
     */
    private class DownloadListenerImpl implements DownloadListener {

        String tag = "DownloadListener";

        /**
         * Task-exists and task-added events need no bean change here.
         */
        @Override
        public void onTaskExists(Context context, String strUrl) {
        }

        @Override
        public void onTaskAdded(String strUrl, boolean flag) {
        }

        /**
         * Reports the action with code 2 (the completion path reports 3). Integer.parseInt throws
         * NumberFormatException for a null or non-numeric appOpenTime, before any request is sent.
         */
        @Override
        public void onSuccess(Context context, String strUrl, String path) {
            AdBean bean = findTaskByUrl(strUrl);
            if (bean != null) {
                ServiceLocator.getApiService()
                        .reportAppAction(context,
                                bean.packageName,
                                bean.seqid,
                                bean.channel,
                                2, Integer.parseInt(bean.appOpenTime),
                                bean.name, null, null, null, bean,
                                new ResultCallback<Res2022Bean>() {
                                    @Override
                                    public void onSucceed(Res2022Bean t) {
                                        handleResponse(t);
                                    }

                                    @Override
                                    public void onError(ResultCode result) {
                                        ToastUtil.show(context, result.message);
                                    }

                                    public void handleResponse(Res2022Bean res) {
                                        // A successful report is only logged; no bean state
                                        // changes on this path.
                                        LogUtil.log("request2022:2:", res.evt_id + "");
                                    }
                                });
            }
        }

        /**
         * Downloader.stopTask raises this, so pauseDownload ends up here too; this path also saves
         * the downloading cache, which pauseDownload does not do itself.
         */
        @Override
        public void onStopped(Context context, String strUrl, long position, String path) {
            final AdBean bean = findTaskByUrl(strUrl);
            if (bean != null) {
                bean.appStatus = AppStatus.PAUSE.ordinal();
                notifyListeners(bean);
                saveDownloading(context);
            }
        }

        /**
         * Downloader drops its task after reporting the error, but the bean stays in
         * downloadingBeans as PAUSE, so a later startDownload adds a fresh task for the same URL.
         */
        @Override
        public void onError(Context context, String strUrl, int errorCode, String errorMessage) {
            final AdBean bean = findTaskByUrl(strUrl);
            if (bean != null) {
                bean.appStatus = AppStatus.PAUSE.ordinal();
                notifyListeners(bean);
                saveDownloading(context);
                ToastUtil.show(context, String.format("%s下载失败", bean.name));
            }
        }

        /**
         * progress is the 0 to 100 percent computed by Downloader; each update notifies listeners
         * without saving.
         */
        @Override
        public void onProgress(Context context, String strUrl, String fileName, float progress,
                               long count, long total, float speed, long time) {
            final AdBean bean = findTaskByUrl(strUrl);
            if (bean != null) {
                bean.progress = progress;
                notifyListeners(bean);
            }
        }

        /**
         * Downloader raises this from addTask when the final file is already on disk, so starting
         * an already finished APK goes straight to completion handling.
         */
        @Override
        public void onFileExists(final Context context, String strUrl, String path) {
            System.out.println("-------------onFileExist--------------");
            handleDownloadComplete(context, strUrl, path);
        }

        @Override
        public void onComplete(final Context context, String strUrl, String fileName, final String path) {
            handleDownloadComplete(context, strUrl, path);
        }

        /**
         * Order: leave the downloading list, become DOWNLOADED, join the saved downloaded list,
         * notify, then report with code 3. The installer starts only when the report succeeds; on
         * failure the bean stays DOWNLOADED, so handleBean later installs it directly.
         */
        private void handleDownloadComplete(final Context context, String strUrl, final String path) {
            LogUtil.log("downloadComplete", path);
            final AdBean bean = findTaskByUrl(strUrl);
            if (bean != null) {
                removeDownloading(context, bean);
                // Set here as well because addDownloaded skips beans already in the downloaded
                // list.
                bean.appStatus = AppStatus.DOWNLOADED.ordinal();

                addDownloaded(context, bean);
                notifyListeners(bean);
                installedBeans.add(bean);
                ServiceLocator.getApiService()
                        .reportAppAction(context,
                                bean.packageName,
                                bean.seqid,
                                bean.channel,
                                3, Integer.parseInt(bean.appOpenTime),
                                bean.name, null,
                                bean.app_download, null, bean, new ResultCallback<Res2022Bean>() {
                                    @Override
                                    public void onSucceed(Res2022Bean t) {
                                        handleResponse(t);
                                    }

                                    @Override
                                    public void onError(ResultCode errorCode) {
                                        // Undoes the installedBeans entry added above, since no
                                        // install was launched.
                                        installedBeans.remove(bean);
                                        final Dialog dialog = new Dialog(context, R.style.Dialog);
                                        dialog.setContentView(R.layout.dialog_download_fail);
                                        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }

                                    public void handleResponse(Res2022Bean res) {
                                        LogUtil.log("request2022:3:", res.evt_id + "");
                                        // path is the final file path from Downloader, with the
                                        // .tmp suffix already removed.
                                        AppLauncher.installApk(context, path);
                                    }
                                });

            }
        }
    }

    /**
     * Synchronized, and skips null and listeners already registered.
     */
    public synchronized void addListener(AdChangeListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public synchronized void removeListener(AdChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * When external storage is mounted this is a fixed hidden folder under its root; otherwise the
     * app's private files directory.
     */
    public static String getStoragePath(Context context) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        String sdCardDir;
        if (sdCardExist) {
            sdCardDir = Environment.getExternalStorageDirectory().getPath()
                    .concat("/.91zhuanqian/ad");// 获取根目录

        } else {
            sdCardDir = context.getApplicationContext().getFilesDir().getAbsolutePath();
        }
        return sdCardDir;
    }

    /**
     * Returns a relative path ending in the app package and a separator; Downloader.setDownloadDir
     * prefixes the external storage root, or uses the files directory when storage is not mounted.
     */
    public static String getApkDir(Context context) {
        String apkDir = "/.91zhuanqian/ad" + File.separator + "apk/"
                + context.getApplicationContext().getPackageName() + File.separator;

        return apkDir;
    }

    /**
     * Example: with storage mounted this is the folder from getStoragePath followed by "/cache/"
     * and the package name.
     */
    public static String getCacheDirPath(Context context) {
        return getStoragePath(context) + File.separator + "cache/"
                + context.getApplicationContext().getPackageName();
    }

    /**
     * Runs only once; a null result from SerialUtil (missing or unreadable file) keeps the current
     * list, otherwise the list is replaced by the deserialized ArrayList through an unchecked
     * cast.
     */
    public void loadCache(Context context) {
        if (!cacheLoaded) {
            Object downloadedObject = SerialUtil.loadObject(getCacheDirPath(context) + File.separator
                    + downloadedCacheFileName);
            SerialUtil.loadObject(getCacheDirPath(context)
                    + File.separator + downloadingCacheFileName);
            Object awardObject = SerialUtil.loadObject(getCacheDirPath(context) + File.separator + awardCacheFileName);

            synchronized (downloadedBeans) {
                if (downloadedObject != null)
                    downloadedBeans = (ArrayList<AdBean>) downloadedObject;
            }
            // the downloading cache is read but not restored
            synchronized (downloadingBeans) {
            }
            synchronized (downloadedAwardBeans) {
                if (awardObject != null)
                    downloadedAwardBeans = (ArrayList<AdBean>) awardObject;
            }
            cacheLoaded = true;
        }
    }

    /**
     * Runs off the calling thread in a fixed order: the cache directory must exist before
     * loadCache and before any save.
     */
    public void init(final Context context) {
        new BackgroundTask() {

            @Override
            public Object doInBackground(Object... params) {
                ensureCacheDir(context);
                loadCache(context);
                pauseDownloading(context);
                return null;
            }

        }.execute();
    }

    /**
     * The mkdirs result is ignored; a failure shows up later as unsaved caches.
     */
    private void ensureCacheDir(Context context) {
        File targetCacheDir = new File(getCacheDirPath(context));
        if (!targetCacheDir.exists() || !targetCacheDir.isDirectory()) {
            targetCacheDir.mkdirs();
        }
    }

    /**
     * 当没被处理的状态为下载中时改为暂停状态
     * @param context
     */
    private void pauseDownloading(Context context) {
        // Beans left marked DOWNLOADING are reset to PAUSE and the list is saved; with an empty
        // list nothing is written.
        if (downloadingBeans != null
                && downloadingBeans.size() > 0) {
            for (AdBean bean: downloadingBeans) {
                if (bean.appStatus == AppStatus.DOWNLOADING.ordinal())
                    bean.appStatus = AppStatus.PAUSE.ordinal();
            }

            saveDownloading(context);
        }
    }

    /**
     * Each save serializes the whole list, overwriting the previous file.
     */
    private void saveDownloading(Context context) {
        SerialUtil.saveObject(getCacheDirPath(context) + File.separator + downloadingCacheFileName,
                downloadingBeans);
    }

    private void saveDownloaded(Context context) {
        SerialUtil.saveObject(getCacheDirPath(context) + File.separator + downloadedCacheFileName,
                downloadedBeans);
    }

    private void saveAward(Context context) {
        SerialUtil.saveObject(getCacheDirPath(context) + File.separator + awardCacheFileName,
                downloadedAwardBeans);
    }

    /**
     * The Context is used only on the first call; the constructor runs resumeAll before the
     * download dir is set from getApkDir.
     */
    public static AdDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdDownloadManager(context);
            Downloader.getInstance().setDownloadDir(context, getApkDir(context));
        }
        return instance;
    }

    /**
     * 添加到下载队列中
     * @param context
     * @param bean
     */
    public void startDownload(Context context, AdBean bean) {
        // addOrResume returns the instance stored in downloadingBeans, which may be a different
        // object equal to the argument, and that instance's URL and name go to Downloader.
        if (DeviceUtil.isNetworkAvailable(context)) {
            String name = bean.name;
            AdBean chgBean = addOrResume(context, bean);
            if (chgBean != null) {
                notifyListeners(chgBean);
                Downloader.getInstance().addTask(context, chgBean.downloadUrl,
                        chgBean.getDownloadFileName());
            } else {
                // Reached only when contains finds an equal bean but findTaskByUrl finds none with
                // the argument's URL.
                ToastUtil.show(context, name + "已存在下载列表中");
            }
        } else {
            ToastUtil.show(context, "网络有问题，请稍后重试");
        }

    }

    /**
     * 暂停下载
     * @param context
     * @param bean
     */
    public void pauseDownload(Context context, AdBean bean) {
        // stopTask raises onStopped synchronously; the status is still set afterwards so a bean
        // with no live task is also marked paused.
        Downloader.getInstance().stopTask(context, bean.downloadUrl);
        bean.appStatus = AppStatus.PAUSE.ordinal();
        notifyListeners(bean);
    }

    /**
     * Stops running tasks and also forgets which installs were launched.
     */
    public void pauseAll(Context context) {
        pauseActiveDownloads(context);
        clearInstalled();
    }

    /**
     * Only beans marked DOWNLOADING are stopped; their status changes through onStopped, which
     * saves but does not change the list being iterated.
     */
    public void pauseActiveDownloads(Context context) {
        for (AdBean bean : downloadingBeans) {
            if (bean.appStatus == AppStatus.DOWNLOADING.ordinal()) {
                Downloader.getInstance().stopTask(context, bean.downloadUrl);
            }
        }
    }

    /**
     * 如果正在下载返回false
     * @param bean
     * @return
     */
    public boolean isIdle(AdBean bean) {
        // The bean argument is not read. Example: one bean PAUSE and one DOWNLOADING gives false;
        // an empty list gives true.
        if (downloadingBeans != null) {
            for (AdBean downloadingBean: downloadingBeans) {
                if (downloadingBean.appStatus == AppStatus.DOWNLOADING.ordinal())
                    return false;
            }
        }
        return true;
    }


    private void notifyListeners(AdBean bean) {
        for (AdChangeListener listener : listeners) {
            listener.onBeanChanged(bean);
        }
    }

    /**
     * The same URL lookup as findDownloading, used by the download callbacks.
     */
    public AdBean findTaskByUrl(String strUrl) {
        for (AdBean bean : downloadingBeans) {
            if (TextUtils.equals(strUrl, bean.downloadUrl)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * A new bean is set to DOWNLOADING, appended and saved; for an equal bean already present, the
     * stored instance found by URL is set to DOWNLOADING without saving.
     */
    private AdBean addOrResume(Context context, AdBean bean) {
        if (!downloadingBeans.contains(bean)) {
            bean.appStatus = AppStatus.DOWNLOADING.ordinal();
            downloadingBeans.add(bean);
            saveDownloading(context);
        } else {
            bean = findTaskByUrl(bean.downloadUrl);
            if (bean != null) {
                bean.appStatus = AppStatus.DOWNLOADING.ordinal();
            }
        }
        return bean;
    }

    /**
     * Duplicates are ignored, so the status change and save happen only for a newly added bean.
     */
    private void addDownloaded(Context context, AdBean bean) {
        if (!downloadedBeans.contains(bean)) {
            downloadedBeans.add(bean);
            bean.appStatus = AppStatus.DOWNLOADED.ordinal();
            saveDownloaded(context);
        }
    }

    public void addAward(Context context, AdBean bean) {
        if (!downloadedAwardBeans.contains(bean)) {
            downloadedAwardBeans.add(bean);
            bean.appStatus = AppStatus.DOWNLOADED.ordinal();
            saveAward(context);
        }
    }

    public void removeInstalled(AdBean bean) {
        installedBeans.remove(bean);
    }


    public void clearInstalled() {
        installedBeans.clear();
    }

    /**
     * The award cache is rewritten only when something was actually removed.
     */
    public void removeAward(Context context, AdBean bean) {
        if (downloadedAwardBeans.remove(bean)) {
            saveAward(context);
        }
    }

    /**
     * Same rule as removeAward: the downloading cache is saved only after a real removal.
     */
    public void removeDownloading(Context context, AdBean bean) {
        if (this.downloadingBeans.remove(bean)) {
            saveDownloading(context);
        }
    }


}
