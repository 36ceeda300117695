package com.dallefen.zkalljar.ad;

import android.os.Handler;

import com.dallefen.zkalljar.parse.HttpClient2;

/**
 * Opens a URL off the UI thread and hands the page it got (null without one) to the handler as
 * message 7.
 */
final class AdDownloader extends Thread {
    private final Handler handler;
    private final String url;

    AdDownloader(Handler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void run() {
        // HttpClient2.get blocks on this thread. The handler's thread gets the page as the obj of
        // message 7.
        handler.sendMessage(handler.obtainMessage(7, HttpClient2.get(url)));
    }
}
