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
    final SDKActivityNoDisplay display;

    /**
     * 构造函数
     *
     * @param display SDKActivityNoDisplay
     */
    NoDisplayUrlHandler(SDKActivityNoDisplay display){
        super();
        this.display = display;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The message contents are ignored; any message rebuilds and reloads the list URL.
        super.handleMessage(msg);
        // 加载应用列表页
        display.appListUrl = SDKActivityNoDisplay.preferences.getString("applist_url", "")
                + display.tokenParam
                + SDKActivityNoDisplay.preferences.getString("Token", "")
                + display.appCodeParam
                + SDKActivityNoDisplay.preferences.getString("AppCode", "")
                + display.versionParam
                + "1.2.1";
        // Stored on the activity before loading so later code can reuse the same URL.
        display.webView.loadUrl(display.appListUrl);
    }
}
