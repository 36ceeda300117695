/*
 * Worker thread that fetches the status and time response and parses it into a pair. It posts
 * ResultUpdateRunnable to the browse activity's handler, with the key as status and the value as
 * message. Errors are only printed.
 */
package com.dallefen.zkalljar;

import com.dallefen.zkalljar.model.StringPair;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

final class ResultFetchThread extends Thread {
    final Zk_Browse_Activity activity;

    ResultFetchThread(Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String response = HttpClient2.get(ApiUrls.getTimeUrl);
            StringPair p = ResponseParser.parseStatusTime(response);
            String status = p.getKey();
            String message = p.getValue();
            // Posting through the handler moves the text update onto the handler's thread.
            activity.handler.post(new ResultUpdateRunnable(this, status, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
