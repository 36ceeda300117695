/*
 * Fetches the current time from the server and schedules QR-code rendering on the UI thread. The
 * server time is used when the status key is ok. Otherwise, or on any exception, the local clock
 * is used instead.
 */
package com.dallefen.zkalljar;

import com.dallefen.zkalljar.model.StringPair;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;

final class FetchServerTimeThread extends Thread {

    final Zk_ExtTaskDesActivity activity;

    FetchServerTimeThread(Zk_ExtTaskDesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // The base URL can be overridden through the zkwall.time.url system property;
            // otherwise a built-in default is used.
            String url = System.getProperty("zkwall.time.url", "http://www.adserver.example/") + "ipController/getTime?";
            String result = HttpClient2.get(url);
            StringPair zkObj = ResponseParser.parseStatusTime(result);
            if (zkObj.getKey().equals("ok")) {
                activity.runOnUiThread(new ShowQrCodeRunnable(this, zkObj));
            } else {
                activity.runOnUiThread(new ShowLocalQrCodeRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new ShowLocalQrCodeRunnable(this));
        }
    }
}
