package com.dallefen.zkalljar;

import com.dallefen.zkalljar.model.Event;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

/**
 * Asks the server whether this device may open the ad now, then answers on the UI thread.
 */
final class ClickAdTimeCheckThread extends Thread {
    final Zk_Transit_Activity activity;

    ClickAdTimeCheckThread(Zk_Transit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Query is built as imei=<deviceId>&adid=<adId> appended to the base URL, with no
            // encoding of either value.
            Event timeStatus = ResponseParser.parseTimeStatus(HttpClient2.get(new StringBuilder(String.valueOf(ApiUrls.isTimeUrl)).append("imei=")
                    .append(activity.deviceId).append("&adid=").append(activity.adId).toString()));
            // Status 1 means it may open now; any other status shows the remaining wait.
            if (timeStatus.getStatus() == 1) {
                activity.runOnUiThread(new OpenClickAdRunnable(this));
            } else {
                activity.runOnUiThread(new RemainingTimeToastRunnable(this, timeStatus));
            }
        } catch (Exception e) {
            // Network or parse failures are logged and shown as a network error.
            e.printStackTrace();
            activity.runOnUiThread(new NetErrorToastRunnable(this));
        }
    }
}
