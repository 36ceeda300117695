package com.dallefen.zkalljar;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.utils.ApiUrls;

/**
 * Reports one view of the task list; the reply is ignored.
 */
final class SavePvThread extends Thread {
    final Zk_MainActivity activity;

    SavePvThread(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // One request per thread start. A failure is only printed, so that view is never sent
            // again.
            HttpClient2.get(ApiUrls.jfqAdsShowUrl + "appkey=" + activity.appKey + "&adid=" + activity.adId
                    + "&imei=" + activity.deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
