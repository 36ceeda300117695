/*
 * Asks the server for the latest version and, when it is newer, offers an update in a dialog, then
 * downloads the package and hands it to the installer. checkVersion compares the server version
 * code with the installed one, and accepting calls downFile. downFile streams the response on a
 * worker thread into the app files folder while updating a shared progress dialog. The worker
 * reports back through a Handler: down closes the dialog and starts the install, and downFailed
 * closes it and shows a toast.
 */
package com.lordevik.makemoney.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;

import com.lordevik.makemoney.http.bean.Res2032Bean;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.util.AppLauncher;
import com.lordevik.makemoney.http.util.AppUtil;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.callback.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpgradeUtil {

    private static Context mContext;

    private static UpgradeUtil instance = null;

    /**
     * Builds the progress dialog once per instance; the user cannot dismiss it, so only down or
     * downFailed close it.
     */
    private UpgradeUtil(Context mContext) {
        m_progressDlg = new ProgressDialog(mContext);
        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // downFile sets both progress and maximum in kilobytes, matching these KB units.
        m_progressDlg.setProgressNumberFormat("%1d KB/%2d KB");
        m_progressDlg.setIndeterminate(false);
        m_progressDlg.setCanceledOnTouchOutside(false);
        m_progressDlg.setCancelable(false);
        m_appNameStr = "zhuanqian99.apk";
    }

    /**
     * Returns the cached instance while the same Context object is passed; a different one
     * replaces both the static Context and the instance, so the older instance's dialog is no
     * longer reached through here.
     */
    public static UpgradeUtil getInstance(Context mContext) {
        if (UpgradeUtil.instance == null || UpgradeUtil.mContext != mContext) {
            UpgradeUtil.mContext = mContext;
            UpgradeUtil.instance = new UpgradeUtil(mContext);
        }
        return UpgradeUtil.instance;
    }

    private ProgressDialog m_progressDlg;
    private String m_appNameStr;

    public void checkVersion(final OnUpgradeListener listener) {
        ServiceLocator.getApiService().fetchVersionInfo(mContext, new ResultCallback<Res2032Bean>() {
            @Override
            public void onSucceed(final Res2032Bean res2032Bean) {
                int versionCode = AppUtil.getVersionCode(mContext);
                // Only a strictly higher server version code opens the dialog; an equal or lower
                // one reports noNewVersion.
                if (res2032Bean.versionCode > versionCode) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setCancelable(false);
                    // A decline button is added only when update is 0; any other value leaves just
                    // the upgrade button, and because the dialog cannot be cancelled the user
                    // cannot skip the download.
                    if (res2032Bean.update == 0) {
                        dialog.setNegativeButton("不升级", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null)
                                    listener.noUpgrade();
                            }
                        });
                    }
                    dialog.setTitle("版本更新");
                    dialog.setMessage("当前有新版本: v" + res2032Bean.version + "\n" + res2032Bean.desc);
                    dialog.setPositiveButton("去升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Looks up the instance for the current static Context, then downloads
                            // the url from the response.
                            getInstance(mContext).downFile(res2032Bean.url);
                        }
                    });
                    dialog.create().show();
                } else {
                    if (listener != null) {
                        listener.noNewVersion();
                    }
                }
            }

            @Override
            public void onError(ResultCode error) {
                // Errors other than the not-logged-in code are shown as a toast; no listener
                // method is called on any error.
                if (error.code != ResultCode.NO_LOGIN.code)
                    ToastUtil.show(mContext, error.message);
            }
        });
    }

    // METHOD to download the file.
    public void downFile(final String url) {
        m_progressDlg.show();

        new Thread() {
            public void run() {
                int downloadedSize;
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response;
                try {
                    FileOutputStream fos = null;
                    response = client.execute(get);

                    HttpEntity entity = response.getEntity();

                    long length = entity.getContentLength();
                    downloadedSize = 0;
                    // Maximum in kilobytes, e.g. a 2,500,000-byte entity gives 2441.
                    m_progressDlg.setMax((int) length / 1024);
                    InputStream is = entity.getContent();
                    if (is != null) {
                        // kept in the app's own folder, where no other app can change it before the
                        // install; readable, so that the installer can read it
                        File file = new File(mContext.getFilesDir(), m_appNameStr);
                        fos = new FileOutputStream(file);
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        try {
                            while ((ch = is.read(buf)) != -1) {
                                fos.write(buf, 0, ch);
                                downloadedSize += ch;
                                // Progress moves only when the server sent a content length; then
                                // 1,024,000 bytes read shows as 1000.
                                if (length > 0) {
                                    m_progressDlg.setProgress(downloadedSize / 1024);
                                }
                            }
                        } finally {
                            is.close();
                            fos.close();
                        }
                        file.setReadable(true, false);
                    }
                    fos.flush();
                    if (fos != null) {
                        fos.close();
                    }

                    // Reached only after the streams are closed; an exception from the request or
                    // the copy goes to downFailed instead.
                    down();
                } catch (ClientProtocolException exception) {
                    exception.printStackTrace();
                    downFailed();
                } catch (IOException exception) {
                    exception.printStackTrace();
                    downFailed();
                }
            }
        }.start();
    }

    /**
     * Uses the looper of the thread that builds the instance, so getInstance must run on the main
     * thread for down and downFailed to touch the dialog there.
     */
    private Handler m_mainHandler = new Handler();

    private void down() {
        m_mainHandler.post(new Runnable() {
            public void run() {
                m_progressDlg.cancel();
                // This path must match the file written in downFile: the files folder plus
                // m_appNameStr.
                AppLauncher.installApk(mContext, mContext.getFilesDir() + "/" + m_appNameStr);
            }
        });

    }

    private void downFailed() {
        m_mainHandler.post(new Runnable() {
            public void run() {
                m_progressDlg.cancel();
                ToastUtil.show(mContext, "下载失败");
            }
        });
    }

    /**
     * checkVersion calls noUpgrade when the user declines an optional update and noNewVersion when
     * the server version is not newer.
     */
    public interface OnUpgradeListener {
        void noUpgrade();
        void noNewVersion();

    }
}
