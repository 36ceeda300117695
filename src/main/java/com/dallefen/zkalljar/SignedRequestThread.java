/*
 * Worker thread that reports a read-task log. It signs the device id, task id, counter and current
 * time with MD5 and sends them as query parameters, along with the app key, user and encoded task
 * name. When the response parses to a code object, it stores its value in clickCount and sends
 * message 2 to the browse activity's handler. Errors are only printed.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.model.Counter;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.Md5Utils;

import java.net.URLEncoder;

final class SignedRequestThread extends Thread {
    final Zk_Browse_Activity activity;

    SignedRequestThread(Zk_Browse_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            long ts = System.currentTimeMillis();
            // The four values are joined with no separator, in this order. The same ts is sent as
            // the date parameter.
            String sourceStr = activity.deviceId + activity.taskId + activity.counter + ts;
            String signedHash = Md5Utils.md5(sourceStr);
            // URLEncoder turns spaces into +, so each + is replaced with %20. Only txtName is
            // encoded; the other values go in as they are.
            String loadTaskUrl = ApiUrls.saveReadAdlogUrl + "appkey=" + activity.appKey + "&imei=" + activity.deviceId + "&name=" + activity.userId
                    + "&txtid=" + activity.taskId + "&txtname=" + URLEncoder.encode(activity.txtName, "UTF-8").replace("+", "%20") + "&price=" + activity.counter + "&date=" + ts + "&data=" + signedHash;
            String response = HttpClient2.get(loadTaskUrl);
            Counter counter = ResponseParser.parseCode(response);
            // A null parse result skips the update, and no message is sent.
            if (counter != null) {
                activity.clickCount = counter.getValue();
                Message msg = activity.handler.obtainMessage();
                msg.what = 2;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
