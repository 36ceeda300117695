/*
 * Worker thread that asks the server to deduct points from this device's balance and reports the
 * outcome to the wall instance's handler. Success is sent as code 1, with the server's value in
 * obj and the requested points in arg1; a null parse result is sent as code 3.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.model.Counter;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.AppUtils;

final class ReduceScoreTask extends Thread {
    final ZkWallInstance instance;
    final int points;

    ReduceScoreTask(ZkWallInstance instance, int points) {
        this.instance = instance;
        this.points = points;
    }

    public final void run() {
        try {
            String uniqueIdentifier = AppUtils.getDeviceId(instance.context);
            String url = ApiUrls.delJfqUserPointsUrl +
                    "appkey=" + instance.appKey +
                    "&unique_identifier=" + uniqueIdentifier +
                    "&points="+points;
            String response = HttpClient2.get(url);
            Counter counter = ResponseParser.parseCode(response);
            if(counter != null) {
                int score = counter.getValue();
                // A plain new Message still reaches this handler, because sendMessage sets its
                // target.
                Message msg = new Message();
                msg.what = 1;
                // For example, points 50 and a server value of 120 give what 1, obj Integer 120
                // and arg1 50.
                msg.obj = score;
                msg.arg1 = points;
                instance.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 3;
                instance.handler.sendMessage(msg);
            }
        } catch(Exception e) {
            Message msg = new Message();
            msg.what = 3;
            instance.handler.sendMessage(msg);
        }
    }
}
