/*
 * Queries the server for the screenshot task's review status and stores the reason text and
 * numeric status on the activity. It then posts message 1 so the handler can update the UI on its
 * own thread.
 */
package com.dallefen.zkalljar;

import android.os.Message;
import android.util.Log;

import com.dallefen.zkalljar.model.Holder;
import com.dallefen.zkalljar.model.ScreenshotStatus;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

final class FetchTaskStatusThread extends Thread {

    final Zk_ExpTask_Activity activity;

    FetchTaskStatusThread(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StringBuilder param = new StringBuilder();
        param.append("appkey=").append(activity.appKey);
        param.append("&deviceid=").append(activity.deviceId);
        param.append("&printscreenid=").append(activity.printId);
        param.append("&adid=").append(activity.printAdId);
        String url = ApiUrls.findPrintsTaskUrl + param;

        try {
            String res = HttpClient2.get(url);
            Log.e("ExpTask", "result: " + res);
            Holder<ScreenshotStatus> holder = ResponseParser.parseScreenInfo(res);
            // Both fields are written before the message is sent, so the handler sees the new
            // values when it processes code 1.
            this.activity.statusText = holder.getValue().getReason();
            this.activity.subStatus = holder.getValue().getStatus();
            Message newMessage = this.activity.handler.obtainMessage();
            newMessage.what = 1;
            this.activity.handler.sendMessage(newMessage);
        } catch (Exception e) {
            System.out.println("subStatue:chucuol");
            e.printStackTrace();
        }
    }
}
