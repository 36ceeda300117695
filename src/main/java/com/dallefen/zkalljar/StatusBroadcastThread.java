/*
 * Worker thread that reports an ad task for the click-ad activity. It sends the app key and the
 * device, ad, user, plan and task ids, then logs the raw response. When the parsed code is 1000,
 * it posts SendBroadcastRunnable to the UI thread. Errors are only printed.
 */
package com.dallefen.zkalljar;

import android.util.Log;

import com.dallefen.zkalljar.model.Counter;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

final class StatusBroadcastThread extends Thread {
    final Zk_ClickAdActivity activity;

    StatusBroadcastThread(Zk_ClickAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // 加载广告任务列表url
            String taskUrl = ApiUrls.saveAdsTaskUrl + "appkey=" + activity.appKey + "&deviceid=" + activity.deviceId + "&adid="
                    + activity.adId + "&username=" + activity.userId + "&adplanid=" + activity.adPlanId + "&taskid=" + activity.clickTaskId;

            String response = HttpClient2.get(taskUrl);
            Counter counter = ResponseParser.parseCode(response);
            Log.e("AdTask", "json:" + response);
            // A null parse result throws here and is caught; any code other than 1000 sends
            // nothing.
            if (counter.getValue() == 1000) {
                activity.runOnUiThread(new SendBroadcastRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
