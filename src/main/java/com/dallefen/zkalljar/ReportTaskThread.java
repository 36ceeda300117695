/*
 * Reports the ad id, device id and this app's package name to the server as a GET query with a
 * fixed task id of 1. The response is ignored and errors are only logged.
 */
package com.dallefen.zkalljar;

import com.dallefen.zkalljar.ad.DeviceInfo2;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.utils.ApiUrls;

final class ReportTaskThread extends Thread {

    final Zk_ExpTask_Activity activity;

    ReportTaskThread(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            String packname = DeviceInfo2.getPackageName(activity);
            StringBuilder params = new StringBuilder();
            params.append("appkey=").append(activity.appKey);
            params.append("&adid=").append(activity.adId);
            params.append("&imei=").append(activity.deviceId);
            params.append("&taskid=1");
            params.append("&packname=").append(packname);
            HttpClient2.get(ApiUrls.saveJfqAdsGdUrl + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
