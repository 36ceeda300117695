package com.dallefen.zkalljar;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.utils.ApiUrls;

/**
 * Reports a package that is already installed (its task is taken off the list); the reply is ignored.
 */
final class ReportBnameThread extends Thread {
    final Zk_MainActivity activity;
    final String bname;

    ReportBnameThread(Zk_MainActivity activity, String bname) {
        this.activity = activity;
        this.bname = bname;
    }

    @Override
    public final void run() {
        // Kept off the main thread because HttpClient2.get waits on the reply. A failure is
        // printed and dropped, with no retry.
        try {
            HttpClient2.get(ApiUrls.saveBuildAdlogUrl + "appkey=" + activity.appKey + "&adid=" + activity.adId
                    + "&imei=" + activity.deviceId + "&bname=" + bname);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
