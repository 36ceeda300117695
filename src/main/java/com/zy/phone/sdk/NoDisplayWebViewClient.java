/*
 * Tracks whether the SDKActivityNoDisplay WebView shows an ad intro page or the app list, and
 * keeps http/https navigation inside the WebView. A URL containing "AdsIntro" counts as an ad
 * page; anything else counts as the list. When navigation heads to a list page on Android 5.1 or
 * later, the client may show one toast about the reward status of the app that AppManager reports
 * as current.
 */
package com.zy.phone.sdk;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import com.zy.phone.service.AppInfo;
import com.zy.phone.service.AppManager;

/**
 * 页面加载监听处理类
 */
final class NoDisplayWebViewClient extends WebViewClient {

    /**
     * 该WebViewClient所在的Activity
     */
    final SDKActivityNoDisplay activity;

    /**
     * 构造函数
     *
     * @param activity SDKActivityNoDisplay
     */
    NoDisplayWebViewClient(SDKActivityNoDisplay activity){
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The lastIndexOf(...) >= 0 check is a plain substring test. onPageStarted also runs for
        // loads that never pass through shouldOverrideUrlLoading, such as direct loadUrl calls, so
        // appListPage is set for those too.
        if (url.lastIndexOf("AdsIntro") >= 0) {
            // 如果url包含“AdsIntro”，则为广告页
            activity.appListPage = false;
        } else {
            // 应用列表页
            activity.appListPage = true;
        }
        super.onPageStarted(view, url, favicon);
    }

    /**
     * 在WebView内加载http/https链接，始终返回true。
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL returns true. So schemes other than http and https are neither loaded nor
        // handed on; they are silently dropped.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            if (url.lastIndexOf("AdsIntro") >= 0) {
                // 如果url包含“AdsIntro”，则为广告页
                activity.adsIntroUrl = url;
                // Only this branch writes adsIntroUrl, so it keeps the last ad address followed
                // while list navigations leave it untouched.
                activity.appListPage = false;
            } else {
                // 应用列表页
                activity.appListPage = true;
                // Android 5.1及以上，提示当前应用的奖励状态
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    String packageName = AppManager.getInstance().getCurrentPackageName();
                    AppInfo app = AppManager.getInstance().getAppInfo(packageName);
                    if (app != null) {
                        // A tip needs a start time above zero and a pending tip flag. The flag is
                        // cleared before the toast, so later returns to the list stay silent.
                        if (app.getStartTime() > 0) {
                            if (app.shouldShowTip()) {
                                // 只提示一次
                                app.setShowTip(false);

                                // Apps that need registration get a message to register and then
                                // use the app for two minutes. Others are told the reward has not
                                // been earned yet.
                                if (app.isRegisterRequired()) {
                                    Toast.makeText(activity, "该应用《" + app.getAppName() + "》需先注册，注册后试用2分钟  即可获得奖励", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(activity, "真可惜,《" + app.getAppName() + "》的奖励还未得到，请再多用会吧", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } //if (app != null)
                } // if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            }
            // 使用 loadUrl 加载所有的 url.
            view.loadUrl(url);
        }
        // 表示我已经处理过了
        return true;
    }
}
