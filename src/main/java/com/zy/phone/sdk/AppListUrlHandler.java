/*
 * Rebuilds the app list address each time a message reaches this Handler, then loads it into the
 * activity's WebView. Preferences are read at delivery time, so the URL reflects the values stored
 * then.
 */
package com.zy.phone.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * 加载应用列表页的Handler
 */
final class AppListUrlHandler extends Handler {

    /**
     * 该Handler所在的Activity
     */
    final SDKActivity activity;

    /**
     * 构造函数
     *
     * @param activity SDKActivity
     */
    AppListUrlHandler(SDKActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The message content is ignored. The URL is applist_url + tokenParam + Token +
        // appCodeParam + AppCode + versionParam + "1.2.1". A missing preference key adds an empty
        // segment rather than failing.
        super.handleMessage(msg);
        // 加载应用列表页
        activity.appListUrl = SDKActivity.preferences.getString("applist_url", "")
                + activity.tokenParam
                + SDKActivity.preferences.getString("Token", "")
                + activity.appCodeParam
                + SDKActivity.preferences.getString("AppCode", "")
                + activity.versionParam
                + "1.2.1";
        activity.webView.loadUrl(activity.appListUrl);
    }
}
