/*
 * Rebuilds the app list address whenever a message arrives and loads it into the
 * SDKActivityNoDisplay WebView. It reads the shared preferences at delivery time, so later changes
 * to Token or AppCode are picked up.
 */
package com.zy.phone.sdk;

import android.os.Handler;
import android.os.Message;

/**
 * 加载应用列表页的Handler
 */
final class NoDisplayUrlHandler extends Handler {

    /**
     * 该Handler所在的Activity
     */
    final SDKActivityNoDisplay activity;

    /**
     * 构造函数
     *
     * @param activity SDKActivityNoDisplay
     */
    NoDisplayUrlHandler(SDKActivityNoDisplay activity){
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The message content is ignored. The URL is applist_url + tokenParam + Token +
        // appCodeParam + AppCode + versionParam + "1.2.1". Missing keys give empty segments, not
        // null.
        super.handleMessage(msg);
        // 加载应用列表页
        activity.appListUrl = SDKActivityNoDisplay.preferences.getString("applist_url", "")
                + activity.tokenParam
                + SDKActivityNoDisplay.preferences.getString("Token", "")
                + activity.appCodeParam
                + SDKActivityNoDisplay.preferences.getString("AppCode", "")
                + activity.versionParam
                + "1.2.1";
        activity.webView.loadUrl(activity.appListUrl);
    }
}
