/*
 * Worker thread that fetches this device's points balance for the app key and reports it to the
 * wall instance's handler. A parsed balance goes out as code 2 with the amount in arg1; a null
 * parse result or any exception goes out as code 4.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.model.Quantity;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.AppUtils;

final class TotalScoreTask extends Thread {
    final ZkWallInstance instance;

    TotalScoreTask(ZkWallInstance instance) {
        this.instance = instance;
    }

    public final void run() {
        try {
            String uniqueIdentifier = AppUtils.getDeviceId(instance.context);
            String url = ApiUrls.findJfqUserPointsUrl +
                    "appkey=" + instance.appKey + "&unique_identifier=" + uniqueIdentifier;
            String response = HttpClient2.get(url);
            Quantity account = ResponseParser.parseBalance(response);
            if(account != null) {
                int balance = account.getAmount();
                Message msg = new Message();
                msg.what = 2;
                // The balance travels as a primitive int in arg1 and obj stays null; for example,
                // an amount of 300 arrives as msg.arg1 equal to 300.
                msg.arg1 = balance;
                instance.handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 4;
                instance.handler.sendMessage(msg);
            }
        } catch(Exception e) {
            Message msg = new Message();
            msg.what = 4;
            instance.handler.sendMessage(msg);
        }
    }
}
