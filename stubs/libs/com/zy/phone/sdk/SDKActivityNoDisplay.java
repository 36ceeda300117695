/*
 * Stand-in for the ZhongYi offer-wall SDK's other list screen (com.zy.phone.sdk.SDKActivityNoDisplay),
 * which can't be had here: the same screen as SDKActivity, wired to the NoDisplay helpers of this
 * package, and bound to the SDK's service while it is open.
 */
package com.zy.phone.sdk;

import android.content.Intent;
import android.content.ServiceConnection;

import com.zy.phone.service.SDKService;

public class SDKActivityNoDisplay extends SDKActivity {

    private final ServiceConnection connection = new NoDisplayServiceConnection(this);

    @Override
    void showList() {
        webView.setWebViewClient(new NoDisplayWebViewClient(this));
        webView.setWebChromeClient(new NoDisplayChromeClient(this));
        webView.setDownloadListener(new NoDisplayDownloadListener(this));
        bindService(new Intent(this, SDKService.class), connection, BIND_AUTO_CREATE);
        new NoDisplayUrlHandler(this).sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }
}
