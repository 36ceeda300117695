package com.lordevik.makemoney.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.adapter.AdListAdapter;
import com.lordevik.makemoney.utils.FloatWindowPermission;
import com.lordevik.makemoney.utils.PermissionHelper;
import com.lordevik.makemoney.download.AdDownloadManager;
import com.lordevik.makemoney.event.AppEvent;
import com.lordevik.makemoney.event.AppListEvent;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.AdBean;
import com.lordevik.makemoney.http.bean.AppStatus;
import com.lordevik.makemoney.http.bean.Res2022Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.LogUtil;
import com.lordevik.makemoney.http.util.MoneyFormatter;
import com.lordevik.makemoney.http.util.PrefsUtil;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.view.ProgressButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists installable ads and reports which ones the user has seen. An ad's package name is its
 * identity throughout: it tags the row view, keys the download listener's updates and
 * de-duplicates exposure reports.
 */
public class AppActivity extends BaseActivity {
    private ListView listView;
    private AdListAdapter adapter;
    private List<AdBean> adBeans;
    int firstVisiblePosition, visibleItemCount;
    boolean firstScrollPending = true;
    /**
     * Updates only the row currently on screen, found by its package-name tag; off-screen rows
     * pick up the bean's state when the adapter rebinds them.
     */
    private AdDownloadManager.AdChangeListener downloadListener = new AdDownloadManager.AdChangeListener() {
        @Override
        public void onBeanChanged(AdBean bean) {
            View view = listView.findViewWithTag(bean.packageName);
            if (view != null) {
                ProgressButton btnDownload = (ProgressButton) view
                        .findViewById(R.id.btn_download);
                // The button stays enabled for every state except INSTALLED, so a failed or paused
                // download can be retried.
                btnDownload.setEnabled(bean.appStatus != AppStatus.INSTALLED.ordinal());
                if (bean.appStatus == AppStatus.DOWNLOADING.ordinal()) {
                    btnDownload.showProgress();
                    btnDownload.setProgress((int) bean.progress);
                } else {
                    if (bean.appStatus == AppStatus.INSTALLED.ordinal()) {
                        btnDownload.hideProgress();
                        btnDownload
                                .setText(AppStatus.values()[bean.appStatus].label);
                        // An installed ad leaves both the backing list and the adapter, so scroll
                        // positions and the rows shown stay aligned.
                        adBeans.remove(bean);
                        adapter.removeItem(bean);
                    } else {
                        btnDownload.hideProgress();
                        btnDownload
                                .setText(AppStatus.values()[bean.appStatus].label);
                    }
                }
            }
        }
    };

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);

        initViews();

        // Registered here and removed in onDestroy; the listener holds the views of this activity,
        // so both calls must stay paired.
        AdDownloadManager.getInstance(this).addListener(downloadListener);

        // The runtime request is made only when the permission is missing and the helper reports
        // that this device supports it.
        if (!PermissionHelper.isGranted(this)
                && PermissionHelper.isSupported(this)) {
            PermissionHelper.requestPermission(this);
        }

        if (!FloatWindowPermission.isGranted(this)) {
            FloatWindowPermission.request(this);
        }

        loadAds();
    }

    private void initViews() {
        setTitleText("试玩赚钱");
        showRightText("刷新").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAds();
            }
        });
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnScrollListener(scrollListener);

        findViewById(R.id.tv_signin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppActivity.this, SigninActivity.class));
            }
        });
    }

    /**
     * Shows any reward earned while away, then clears the stored total so the same amount is not
     * shown again on the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        float reward = PrefsUtil.getFloat(this, "totalreward", 0);
        // A zero total means nothing new to announce, and no dialog is shown.
        if (reward != 0) {
            final Dialog dialog = new Dialog(this, R.style.Dialog);
            dialog.setContentView(R.layout.dialog_balance);
            dialog.setCanceledOnTouchOutside(false);

            dialog.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ((TextView) dialog.findViewById(R.id.tv_balance)).setText(MoneyFormatter.format(reward));
            ((TextView) dialog.findViewById(R.id.tv_balance_describe)).setText(
                    "余额已增长" + MoneyFormatter.format(reward) + "元");

            dialog.show();
            // The total is cleared as soon as the dialog is shown, not when it is dismissed, so
            // leaving without closing the dialog still counts as seen.
            PrefsUtil.putFloat(this, "totalreward", 0);
        }
    }

    /**
     * Called at startup, from the refresh text and on AppListEvent. Each successful call replaces
     * both adBeans and the adapter.
     */
    private void loadAds() {
        showMessageDialog("数据加载中...");
        ServiceLocator.getApiService().fetchAdList(this, new ResultCallback<AdBean>() {
            @Override
            public void onSucceed(AdBean result) {
                dismissMessageDialog();
                List<AdBean> adBeanList = new ArrayList<>();
                // A null result, a null list and an empty list are all treated the same way, as no
                // tasks for the current period.
                if (result == null || result.list == null || result.list.size() <= 0) {
                    showNoData("当前时段任务已完成，请下个时段再来");
                    return;
                }
                for (int i = 0; i < result.list.size(); i++) {
                    // encode spaces in the download url
                    if (!TextUtils.isEmpty(result.list.get(i).downloadUrl)) {
                        result.list.get(i).downloadUrl = result.list.get(i).downloadUrl.replaceAll(" ", "%20");
                    }
                    // Ads without a package name are dropped, because the row tag, the download
                    // listener and the exposure de-duplication all key on that name.
                    if (!TextUtils.isEmpty(result.list.get(i).packageName)) {
                        adBeanList.add(result.list.get(i));
                    }
                }
                adBeans = adBeanList;
                // Can still be empty here when every item lacked a package name.
                if (adBeans == null || adBeans.size() <= 0) {
                    showNoData("当前时段任务已完成，请下个时段再来");
                } else {
                    adapter = new AdListAdapter(adBeanList);
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(ResultCode resultCode) {
                dismissMessageDialog();
                ToastUtil.show(AppActivity.this, resultCode.message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        AdDownloadManager.getInstance(this).removeListener(downloadListener);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppListEvent event) {
        loadAds();
    }

    /**
     * Package names that have already had an exposure reported during this activity's life. Only
     * the key is used; the value just repeats it.
     */
    private HashMap<String, String> reportedPackages = new HashMap<String, String>();

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // reports the exposure of visible ads not yet reported once scrolling stops
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Reporting waits for scrolling to stop, so rows that only flash past are not counted.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (adBeans != null && adBeans.size() != 0) {
                    // The visible window comes from the last onScroll call. For example, first=3
                    // and count=4 covers items 3 to 6. It assumes the adapter still shows exactly
                    // adBeans.
                    List<AdBean> beans = adBeans.subList(firstVisiblePosition, firstVisiblePosition
                            + visibleItemCount);
                    JSONArray hostPackages = new JSONArray();
                    JSONArray showPackages = new JSONArray();
                    JSONArray appPackages = new JSONArray();
                    JSONArray packages = new JSONArray();
                    JSONArray advlist = new JSONArray();
                    for (int i = 0; i < beans.size(); i++) {
                        // Each channel has its own report. An ad counts only when sign is 0 and
                        // its package has not been reported yet.
                        if (beans.get(i).channel.equals("mhacn")
                                && beans.get(i).sign == 0
                                && !reportedPackages.containsKey(beans.get(i).packageName)) {
                            reportedPackages.put(beans.get(i).packageName, beans.get(i).packageName);
                            hostPackages.put(beans.get(i).packageName);
                        }
                        if (beans.get(i).channel.equals("shoufu")
                                && beans.get(i).sign == 0
                                && !reportedPackages.containsKey(beans.get(i).packageName)) {
                            reportedPackages.put(beans.get(i).packageName, beans.get(i).packageName);
                            appPackages.put(beans.get(i).packageName);
                            // For this channel the ad's app_show entries go into a second array
                            // and are sent along with the package list.
                            for (int j = 0; j < beans.get(i).app_show.size(); j++) {
                                showPackages.put(beans.get(i).app_show.get(j));
                            }
                        }
                        if (beans.get(i).channel.equals("goyihu")
                                && beans.get(i).sign == 0
                                && !reportedPackages.containsKey(beans.get(i).packageName)) {
                            reportedPackages.put(beans.get(i).packageName, beans.get(i).packageName);
                            // This channel takes one JSON object per ad. The package is added to
                            // the package list only if the object builds without a JSONException.
                            JSONObject jo = new JSONObject();
                            try {
                                jo.put("app_channel", beans.get(i).channel);
                                jo.put("hostVersionCode", beans.get(i).version);
                                jo.put("recommendId", beans.get(i).recommendId);
                                jo.put("channelId", beans.get(i).channelId);
                                jo.put("interfaceName", beans.get(i).interfaceName);
                                jo.put("source", beans.get(i).source);
                                jo.put("dataAnalysisId", beans.get(i).dataAnalysisId);
                                jo.put("versionCode", beans.get(i).versionCode);
                                jo.put("appId", beans.get(i).appId);
                                jo.put("apkId", beans.get(i).apkId);
                                jo.put("pkg_name", beans.get(i).packageName);
                                advlist.put(jo);
                                packages.put(beans.get(i).packageName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A JSONArray with no items serialises to "[]", so this test skips the request
                    // when there is nothing to report.
                    if (!hostPackages.toString().equals("[]")) {
                        ServiceLocator.getApiService().reportAppList(AppActivity.this,
                                hostPackages.toString(), null, "mhacn", null,
                                new ResultCallback<Res2022Bean>() {
                                    @Override
                                    public void onSucceed(Res2022Bean result) {
                                        LogUtil.print("request2022=0", "玩咖曝光成功");
                                    }

                                    @Override
                                    public void onError(ResultCode resultCode) {
                                        // Report failures are shown to the user as a toast; the
                                        // packages stay recorded in reportedPackages, so they are
                                        // not retried.
                                        ToastUtil.show(AppActivity.this, resultCode.message);
                                    }
                                });
                    }
                    if (!appPackages.toString().equals("[]")) {
                        ServiceLocator.getApiService().reportAppList(AppActivity.this,
                                appPackages.toString(), showPackages.toString(), "shoufu", null,
                                new ResultCallback<Res2022Bean>() {
                                    @Override
                                    public void onSucceed(Res2022Bean result) {
                                        LogUtil.print("request2022=0", "仙果曝光成功");
                                    }

                                    @Override
                                    public void onError(ResultCode resultCode) {
                                        ToastUtil.show(AppActivity.this, resultCode.message);
                                    }
                                });
                    }
                    if (!packages.toString().equals("[]")) {
                        ServiceLocator.getApiService().reportAppList(AppActivity.this,
                                packages.toString(), null, "goyihu", advlist.toString(),
                                new ResultCallback<Res2022Bean>() {
                                    @Override
                                    public void onSucceed(Res2022Bean result) {
                                        LogUtil.print("request2022=0", "goyihu曝光成功");
                                    }

                                    @Override
                                    public void onError(ResultCode resultCode) {
                                        ToastUtil.show(AppActivity.this, resultCode.message);
                                    }
                                });
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Keeps the visible window up to date for onScrollStateChanged, which gets no position
            // of its own.
            firstVisiblePosition = firstVisibleItem;
            AppActivity.this.visibleItemCount = visibleItemCount;

            // reports the exposure of the first screen of ads once
            if (firstScrollPending && firstVisibleItem == 0 && visibleItemCount != 0) {
                firstScrollPending = false;
                if (adBeans != null && adBeans.size() != 0) {
                    // Here subList(0, visibleItemCount) is correct only because firstVisibleItem
                    // is 0. Unlike the idle path, this does not check reportedPackages first; it
                    // only records the packages it sends.
                    List<AdBean> beans = adBeans.subList(firstVisibleItem, visibleItemCount);
                    JSONArray hostPackages = new JSONArray();
                    JSONArray showPackages = new JSONArray();
                    JSONArray appPackages = new JSONArray();
                    JSONArray packages = new JSONArray();
                    JSONArray advlist = new JSONArray();
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).channel.equals("mhacn")
                                && beans.get(i).sign == 0) {
                            hostPackages.put(beans.get(i).packageName);
                            reportedPackages.put(beans.get(i).packageName, beans.get(i).packageName);
                        }
                        if (beans.get(i).channel.equals("shoufu")
                                && beans.get(i).sign == 0) {
                            appPackages.put(beans.get(i).packageName);
                            reportedPackages.put(beans.get(i).packageName, beans.get(i).packageName);
                            for (int j = 0; j < beans.get(i).app_show.size(); j++) {
                                showPackages.put(beans.get(i).app_show.get(j));
                            }
                        }
                        if (beans.get(i).channel.equals("goyihu")
                                && beans.get(i).sign == 0) {
                            reportedPackages.put(beans.get(i).packageName, beans.get(i).packageName);
                            JSONObject jo = new JSONObject();
                            try {
                                jo.put("app_channel", beans.get(i).channel);
                                jo.put("hostVersionCode", beans.get(i).version);
                                jo.put("recommendId", beans.get(i).recommendId);
                                jo.put("channelId", beans.get(i).channelId);
                                jo.put("interfaceName", beans.get(i).interfaceName);
                                jo.put("source", beans.get(i).source);
                                jo.put("dataAnalysisId", beans.get(i).dataAnalysisId);
                                jo.put("versionCode", beans.get(i).versionCode);
                                jo.put("appId", beans.get(i).appId);
                                jo.put("apkId", beans.get(i).apkId);
                                jo.put("pkg_name", beans.get(i).packageName);
                                advlist.put(jo);
                                packages.put(beans.get(i).packageName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (!hostPackages.toString().equals("[]")) {
                        ServiceLocator.getApiService().reportAppList(AppActivity.this,
                                hostPackages.toString(), null, "mhacn", null,
                                new ResultCallback<Res2022Bean>() {
                                    @Override
                                    public void onSucceed(Res2022Bean result) {
                                        LogUtil.print("request2022=0", "玩咖曝光成功");
                                    }

                                    @Override
                                    public void onError(ResultCode resultCode) {
                                        ToastUtil.show(AppActivity.this, resultCode.message);
                                    }
                                });
                    }
                    if (!appPackages.toString().equals("[]")) {
                        ServiceLocator.getApiService().reportAppList(AppActivity.this,
                                appPackages.toString(), showPackages.toString(), "shoufu", null,
                                new ResultCallback<Res2022Bean>() {
                                    @Override
                                    public void onSucceed(Res2022Bean result) {
                                        LogUtil.print("request2022=0", "仙果曝光成功");
                                    }

                                    @Override
                                    public void onError(ResultCode resultCode) {
                                        ToastUtil.show(AppActivity.this, resultCode.message);
                                    }
                                });
                    }
                    if (!packages.toString().equals("[]")) {
                        ServiceLocator.getApiService().reportAppList(AppActivity.this,
                                packages.toString(), null, "goyihu", advlist.toString(),
                                new ResultCallback<Res2022Bean>() {
                                    @Override
                                    public void onSucceed(Res2022Bean result) {
                                        LogUtil.print("request2022=0", "goyihu曝光成功");
                                    }

                                    @Override
                                    public void onError(ResultCode resultCode) {
                                        ToastUtil.show(AppActivity.this, resultCode.message);
                                    }
                                });
                    }
                }
            }
        }
    };
}
