/*
 * Posts the screenshot task form on a worker thread and reports the outcome to the activity's
 * handler by message code. The form starts from the activity's image map and adds ids, reserve
 * texts and check results. A reply code of 1000 sends 2, any other code sends 3, and a null reply
 * or an exception sends 4.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.Md5Utils;

import java.util.Map;

final class SubmitUploadThread extends Thread {
    final Zk_Upimg_Activity activity;

    SubmitUploadThread(Zk_Upimg_Activity zk_Upimg_Activity) {
        activity = zk_Upimg_Activity;
    }

    @Override
    public final void run() {
        try {
            // One timestamp is sent as date and also hashed into data. Reading the clock twice
            // could make the two disagree.
            long time = System.currentTimeMillis();
            String value = String.valueOf(time);
            String value2 = String.valueOf(activity.savedTaskId);
            // data is the md5 of deviceId, printId and time joined as one string. For example,
            // deviceId "abc", printId "7" and time 1000 hash "abc71000".
            String md5 = Md5Utils.md5(String.valueOf(activity.deviceId) + activity.printId + time);
            // The text fields are added to the map that getImageMap returns, so that map must be
            // mutable.
            Map buildImageParams = activity.getImageMap();
            buildImageParams.put("appkey", activity.appKey);
            buildImageParams.put("deviceid", activity.deviceId);
            buildImageParams.put("lyname", activity.userId);
            buildImageParams.put("printscreenid", activity.printId);
            // other is sent as an empty string on every upload.
            buildImageParams.put("other", "");
            buildImageParams.put("name", activity.appName);
            buildImageParams.put("date", value);
            buildImageParams.put("data", md5);
            buildImageParams.put("integral", activity.downMoney);
            buildImageParams.put("task_id", value2);
            buildImageParams.put("reserve1", activity.spareText1);
            buildImageParams.put("reserve2", activity.spareText2);
            buildImageParams.put("reserve3", activity.spareText3);
            buildImageParams.put("adplanid", activity.adPlanId);
            buildImageParams.put("adid", activity.adId);
            buildImageParams.put("reason", activity.checkResult);
            buildImageParams.put("biaozhu", activity.checkMessage);
            String response = HttpClient2.post(ApiUrls.savePrtScAdlogUrl, buildImageParams, "utf-8");
            if (response != null) {
                // A null from parseCode throws here and, through the catch, becomes message 4.
                if (ResponseParser.parseCode(response).getValue() == 1000) {
                    Message obtainMessage = activity.handler.obtainMessage();
                    obtainMessage.what = 2;
                    activity.handler.sendMessage(obtainMessage);
                } else {
                    Message obtainMessage2 = activity.handler.obtainMessage();
                    obtainMessage2.what = 3;
                    activity.handler.sendMessage(obtainMessage2);
                }
            } else {
                Message obtainMessage3 = activity.handler.obtainMessage();
                obtainMessage3.what = 4;
                activity.handler.sendMessage(obtainMessage3);
            }
        } catch (Exception e) {
            // An exception is handled as no reply (4).
            e.printStackTrace();
            activity.handler.sendEmptyMessage(4);
        }
    }
}
