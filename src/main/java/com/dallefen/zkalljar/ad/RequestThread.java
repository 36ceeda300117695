/*
 * Runs the ad request off the calling thread. It builds a form of device and app fields from the
 * AdRequest, posts it as UTF-8 to ApiUrls.requestShowWuliaoUrl, parses the reply into
 * request.response and notifies request.handler. The message code tells RequestHandler the
 * outcome: 1 when parsing yields a response, 2 when it yields null, 3 when the post returns null.
 */
package com.dallefen.zkalljar.ad;

import android.os.Message;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;
import com.dallefen.zkalljar.utils.StringEncoder;

import java.util.HashMap;
import java.util.Map;

final class RequestThread extends Thread {
    final AdRequest request;

    RequestThread(AdRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        // Only the app and ad ids pass through StringEncoder; every other value is sent as read.
        params.put("appkey", StringEncoder.encode(request.appId));
        params.put("adid", StringEncoder.encode(request.adId));
        params.put("packname", request.packageName);
        params.put("appname", request.appName);
        // Keys with no source are still sent, as empty strings, so each request carries the same
        // key set.
        params.put("version","");
        params.put("imsi", request.imsi);
        params.put("imei", request.imei);
        params.put("idfa","");
        params.put("locale","");
        params.put("iccid","");
        params.put("plagform","1");
        params.put("osversion", request.osVersion);
        params.put("dpi", String.valueOf(request.dpi));
        params.put("swidth", String.valueOf(request.screenWidth));
        params.put("sheight", String.valueOf(request.screenHeight));
        params.put("model", request.model);
        params.put("brand", request.brand);
        params.put("android", request.androidId);
        params.put("netword", String.valueOf(request.networkType));
        params.put("operater", request.operator);
        params.put("idfv","");
        params.put("mac", request.mac);
        params.put("sim", String.valueOf(request.sim));
        params.put("bssid","");
        params.put("ssid","");
        params.put("useragent", request.userAgent);
        params.put("ltype","");
        params.put("lgd","");
        params.put("ltd","");
        params.put("address","");
        // Both the ad width and the ad height are 0.8 of the screen width, formatted as doubles.
        // For example, a width of 1080 gives "864.0" for each.
        params.put("adwigth",String.valueOf(request.screenWidth * 0.8));
        params.put("adheight",String.valueOf(request.screenWidth * 0.8));
        params.put("uniplayslotid",request.slotId);
        params.put("ip","");
        params.put("url","");
        params.put("domain","");
        params.put("title","");
        params.put("keywords","");




        // Blocks this thread until the POST completes; a null result is reported with code 3.
        String content = HttpClient2.post(ApiUrls.requestShowWuliaoUrl, params, "utf-8");
        if (content != null) {
            // response is set before any message is sent, so the handler finds it when code 1
            // arrives.
            request.response = ResponseParser.parseAdsPayload(content);
            if(request.response != null){
                // obtainMessage returns a pooled Message already targeted at this handler.
                final Message message = request.handler.obtainMessage();
                message.what = 1;
                request.handler.sendMessage(message);
            }else {
                final Message message = request.handler.obtainMessage();
                message.what = 2;
                request.handler.sendMessage(message);
            }
        }else{
            final Message message = request.handler.obtainMessage();
            message.what = 3;
            request.handler.sendMessage(message);

        }
    }
}
