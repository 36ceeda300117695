/*
 * Runs the start-up sequence without a title bar or layout. A 1.5-second timer leads to a runtime
 * permission request. Once permission is granted, an upgrade check runs, then a login check. A
 * successful login opens MainActivity and closes this screen. Denial, a NO_LOGIN error or "don't
 * ask again" ends the launcher instead. The statistics page start and end calls are paired with
 * onResume and onPause.
 */
package com.lordevik.makemoney.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2002Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.utils.StatisticalUtil;
import com.lordevik.makemoney.utils.UpgradeUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class LauncherActivity extends FragmentActivity {

    private RxPermissions permissions;
    private CountDownTimer splashTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is ever set, so the window is only a full-screen surface with no title
        // while the timer and requests run.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startSplash();
    }

    private void startSplash() {
        permissions = new RxPermissions(this);
        // The timer lasts 1500 ms and onTick does nothing, so the only effect is onFinish starting
        // the permission request after about 1.5 seconds.
        splashTimer = new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                requestPermissions();
            }
        }.start();
    }

    private void checkLogin() {
        // Sends 1 as the argument of loginFromLauncher. On success, MainActivity is started with
        // the user's uId, and the launcher finishes so that back does not return to it.
        ServiceLocator.getApiService().loginFromLauncher(this, 1, new ResultCallback<Res2002Bean>() {
            @Override
            public void onSucceed(Res2002Bean res) {
                navigateToMain(res);
            }

            public void navigateToMain(Res2002Bean res) {
                Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                intent.putExtra("", res.uId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(ResultCode error) {
                // A NO_LOGIN error closes the launcher without opening any other screen. Any other
                // error shows a toast and leaves the activity open.
                if (error.code == ResultCode.NO_LOGIN.code) {
                    finish();
                } else {
                    ToastUtil.show(LauncherActivity.this, error.message);
                }
            }
        });
    }

    private void requestPermissions() {
        // RxPermissions emits a single combined Boolean that is true only when all three
        // permissions are granted.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        onPermissionResult(granted);
                    }

                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
                            // The two listener callbacks shown both continue to checkLogin, so the
                            // login check runs only after the upgrade check reports that no update
                            // is to be installed.
                            UpgradeUtil.getInstance(LauncherActivity.this).checkVersion(new UpgradeUtil.OnUpgradeListener() {
                                @Override
                                public void noUpgrade() {
                                    checkLogin();
                                }

                                @Override
                                public void noNewVersion() {
                                    checkLogin();
                                }
                            });
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(LauncherActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(LauncherActivity.this, Manifest.permission.READ_PHONE_STATE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(LauncherActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            // At least one permission can still be asked for, so the request is
                            // repeated. This repeats until the user grants all three or blocks the
                            // prompts.
                            requestPermissions();
                        } else {
                            // The system no longer asks ("don't ask again"): asking again would loop.
                            ToastUtil.show(LauncherActivity.this, "请在系统设置中允许应用所需权限");
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticalUtil.onPageStart(this);
    }

    @Override
    protected void onPause() {
        // onPageEnd is called before super.onPause, so it pairs with the onPageStart call in
        // onResume.
        StatisticalUtil.onPageEnd(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from starting a permission request after the
        // activity is destroyed. splashTimer is never null here, because onCreate always creates
        // it.
        splashTimer.cancel();
        super.onDestroy();
    }

}
