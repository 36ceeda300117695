package com.dallefen.zkalljar;

import com.dallefen.zkalljar.ad.DeviceInfo2;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.utils.ApiUrls;

/**
 * Reports a click on an ad of the task list (source feed, interst or webView); the reply is ignored.
 */
final class ReportClickThread extends Thread {
    final Zk_MainActivity activity;
    final String source;

    ReportClickThread(Zk_MainActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void run() {
        try {
            // source goes out as uniplayslotid. taskid is always 2 here, and packname comes from
            // DeviceInfo2.getPackageName for this activity.
            HttpClient2.get(ApiUrls.saveJfqAdsGdUrl + "appkey=" + activity.appKey + "&uniplayslotid=" + source
                    + "&adid=" + activity.adId + "&imei=" + activity.deviceId + "&taskid=2&packname="
                    + DeviceInfo2.getPackageName(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
