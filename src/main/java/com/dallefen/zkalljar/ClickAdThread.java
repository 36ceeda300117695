package com.dallefen.zkalljar;

import com.dallefen.zkalljar.ad.DeviceInfo2;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.utils.ApiUrls;

/**
 * Reports a click on one of the click-ad screen's own ads, by where it was (uniplayslotid) and its
 * hit type (taskid), as AdStatReportThread does for the task screen. The reply is ignored.
 */
final class ClickAdThread extends Thread {
    final Zk_ClickAdActivity activity;
    final String location;
    final int hitType;

    ClickAdThread(Zk_ClickAdActivity activity, String location, int hitType) {
        this.activity = activity;
        this.location = location;
        this.hitType = hitType;
    }

    @Override
    public final void run() {
        try {
            HttpClient2.get(ApiUrls.saveJfqAdsGdUrl + "appkey=" + activity.appKey + "&uniplayslotid=" + location + "&adid="
                    + activity.adId + "&imei=" + activity.deviceId + "&taskid=" + hitType + "&packname="
                    + DeviceInfo2.getPackageName(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
