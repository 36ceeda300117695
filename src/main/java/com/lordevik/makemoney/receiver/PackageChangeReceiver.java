/*
 * Reacts to package broadcasts by updating install tracking and the ad records kept by the
 * download manager. When an added package matches a downloaded ad, it shows a five-second tip at
 * the top of the screen, or asks for overlay permission instead. It then marks the ad installed
 * and, for ads whose sign is not 2, reports the install; on success it stores the returned event
 * id and adds an award entry. A replaced package only finishes its install record. A removed
 * package drops its award unless the removal is part of an update.
 */
package com.lordevik.makemoney.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.download.AdDownloadManager;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.AdBean;
import com.lordevik.makemoney.http.bean.Res2022Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.AppLauncher;
import com.lordevik.makemoney.http.util.LogUtil;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.utils.FloatWindowPermission;
import com.lordevik.makemoney.track.install.InstallTracker;

public class PackageChangeReceiver extends BroadcastReceiver {

    /**
     * Shared with the timer and click callbacks of the latest tip so they can remove it; each new
     * tip overwrites both fields.
     */
    private WindowManager windowManager;
    private View installView;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A package broadcast carries a data URI of the form package:name, so the scheme-specific
        // part is the package name.
        final String packageName = intent.getData().getSchemeSpecificPart();
        // Only the added and replaced actions are matched by name; any other action falls through
        // to the removal branch.
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            InstallTracker.getInstance().onPackageAdded(context,packageName);

            // Only packages that match a downloaded ad get the tip, the marking and the report;
            // other installs are only tracked.
            final AdBean adBean = AdDownloadManager.getInstance(context).findInstalledByPackage(packageName);
            if (adBean != null) {
                // Without overlay permission the tip is skipped for this install and only the
                // permission request is made; the marking and report below still run.
                if (!FloatWindowPermission.isGranted(context)) {
                    FloatWindowPermission.request(context);
                } else {
                    showInstalledTip(context, adBean);
                }
                // Marked installed before the sign check so sign-2 ads are still recorded even
                // though they send no event.
                AdDownloadManager.getInstance(context).markInstalled(context, packageName);

                // Ads with sign 2 stop here and never report the install event or get an
                // award entry.
                if(adBean.sign == 2){
                    return;
                }

                // On success the server's event id is copied onto the ad before it is stored as an
                // award, so the earning report sent later by the app monitor can carry that id.
                ServiceLocator.getApiService().reportAppAction(context, adBean.packageName, adBean.seqid,
                        adBean.channel, 4, 60, adBean.name, null, null,adBean.app_install, adBean,
                        new ResultCallback<Res2022Bean>() {
                            @Override
                            public void onSucceed(Res2022Bean data) {
                                handleSuccess(data);
                            }

                            public void handleSuccess(Res2022Bean bean) {
                                adBean.evt_id = bean.evt_id;
                                AdDownloadManager.getInstance(context).addAward(context,adBean);
                                LogUtil.log("request2022:4:","" + bean.evt_id);
                            }

                            @Override
                            public void onError(ResultCode resultCode) {
                                // A failed report only shows the message; no award is added, so
                                // the monitor never starts a trial countdown for this app.
                                ToastUtil.show(context, resultCode.message);
                            }
                        });
            }

        } else if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
            InstallTracker.getInstance().onPackageReplaced(context,packageName);

            // An update of a package that still has an install record completes that record.
            final AdBean bean = AdDownloadManager.getInstance(context).findInstalledByPackage(packageName);
            if (bean != null) {
                AdDownloadManager.getInstance(context).installFinished(context, packageName);
            }
        } else {
            InstallTracker.getInstance().onPackageRemoved(context,packageName);

            // Also reached for any action other than added or replaced.
            final AdBean bean = AdDownloadManager.getInstance(context).findAwardByPackage(packageName);
            // An update removes the old version first; its award stays.
            if(bean != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)){
                AdDownloadManager.getInstance(context).removeAward(context,bean);
            }
        }
    }

    /**
     * Adds a full-width overlay at the top naming the ad. It goes away after five seconds, when
     * the close icon is tapped, or when the title is tapped, which also launches the app. On
     * KitKat and later each removal path checks that the view is attached, so a view already taken
     * down by another path is not removed twice.
     */
    private void showInstalledTip(final Context context, final AdBean adBean) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // A system alert window needs overlay permission, which the caller checks before calling
        // this method.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the app underneath while the tip is shown.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        installView = View.inflate(context, R.layout.window_installed, null);
        TextView tvTitle = (TextView) installView.findViewById(R.id.tv_title);
        tvTitle.setText("点击打开[ " + adBean.name + " ]，开始试玩应用");
        windowManager.addView(installView, params);
        // 5000 ms in total with 1000 ms ticks; the ticks do nothing and only the finish removes
        // the view.
        final CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if(installView.isAttachedToWindow()) {
                        windowManager.removeView(installView);
                    }
                }else{
                    windowManager.removeView(installView);
                }
            }
        };

        countDownTimer.start();

        installView.findViewById(R.id.iv_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            if(installView.isAttachedToWindow()) {
                                windowManager.removeView(installView);
                            }
                        }else{
                            windowManager.removeView(installView);
                        }
                    }
                }
        );

        tvTitle.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The launch runs first; if it throws, the tip stays up and the timer
                            // removes it when it ends.
                            AppLauncher.launchApp(context, adBean.packageName);
                            countDownTimer.cancel();
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                if(installView.isAttachedToWindow()) {
                                    windowManager.removeView(installView);
                                }
                            }else{
                                windowManager.removeView(installView);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

}
