/*
 * Worker thread that asks the server whether an ad is switched on for the given app key and ad id,
 * then hands the parsed Switches to the wall instance's handler under code 5.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.model.Switches;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

final class InstallTask extends Thread {
    final ZkWallInstance instance;
    final String appKey;
    final String adId;

    InstallTask(ZkWallInstance instance, String appKey, String adId) {
        this.instance = instance;
        this.appKey = appKey;
        this.adId = adId;
    }

    public final void run() {
        // Parameters are appended directly, so the base URL must already end with the separator
        // that comes before the first parameter.
        String response = HttpClient2.get(ApiUrls.findIsOpenUrl +
                "appkey=" + appKey + "&adid=" + adId);
        Switches switches = ResponseParser.parseSwitches(response);
        Message msg = instance.handler.obtainMessage();
        msg.obj = switches;
        msg.what = 5;
        instance.handler.sendMessage(msg);
    }
}
