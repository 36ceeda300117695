/*
 * Worker thread that reports a browse record to the server. It sends the app key, ad id, device
 * id, a fixed task id of 1 and this app's package name, and ignores the response.
 */
package com.dallefen.zkalljar;

import com.dallefen.zkalljar.ad.DeviceInfo2;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.utils.ApiUrls;

final class RecordTask extends Thread {
    final com.dallefen.zkalljar.Zk_Browse_Activity activity;

    RecordTask(com.dallefen.zkalljar.Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        try {
            String url = ApiUrls.saveJfqAdsGdUrl +
                    "appkey=" + activity.appKey +
                    "&adid=" + activity.adId +
                    "&imei=" + activity.deviceId +
                    "&taskid=1"+
                    "&packname="+DeviceInfo2.getPackageName(activity);
            HttpClient2.get(url);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
