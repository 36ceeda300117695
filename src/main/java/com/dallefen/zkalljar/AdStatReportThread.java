/*
 * Sends one click record to the ad stats endpoint on a background thread. It builds a GET query
 * from the activity's appKey, adId and deviceId, the given location and the package name.
 */
package com.dallefen.zkalljar;

import com.dallefen.zkalljar.ad.DeviceInfo2;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.utils.ApiUrls;

final class AdStatReportThread extends Thread {
    final Zk_Transit_Activity activity;
    /**
     * Where the ad was (feed, interst, webView, default), sent as uniplayslotid.
     */
    final String location;

    AdStatReportThread(Zk_Transit_Activity activity, String location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public final void run() {
        try {
            // taskid is fixed at 2 for every record; for location "feed" the query holds
            // "&uniplayslotid=feed&adid=". Any exception, including a network failure, is only
            // printed, and the record is not retried.
            HttpClient2.get(new StringBuilder(String.valueOf(ApiUrls.saveJfqAdsGdUrl)).append("appkey=").append(activity.appKey).append("&uniplayslotid=").append(location).append("&adid=").append(activity.adId).append("&imei=").append(activity.deviceId).append("&taskid=2&packname=").append(DeviceInfo2.getPackageName(activity)).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
