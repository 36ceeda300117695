/*
 * Runs on the AdRequest's handler thread and maps RequestThread's message codes to AdCallback
 * calls: 1 is a parsed reply, 2 is a reply that parsed to null, and 3 is a post with no content.
 */
package com.dallefen.zkalljar.ad;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class RequestHandler extends Handler {
    final AdRequest request;

    RequestHandler(AdRequest request) {
        this.request = request;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Each AdData is wrapped with the request's app and ad ids. An empty list is
                // reported as an error carrying the server's code, so an errorCode of 40 gives
                // "ErrorCode : 40".
                if (request.response != null) {
                    List<AdItem> adItems = new ArrayList<>();
                    adItems.clear();
                    for (int i = 0; i < request.response.getAds().size(); i++) {
                        adItems.add(new AdItemImpl(request.response.getAds().get(i), request.appId, request.adId));
                    }
                    if (request.callback != null) {
                        if (adItems.size() != 0) {
                            request.callback.onSuccess(adItems);
                        } else {
                            request.callback.onError("ErrorCode : " + request.response.getErrorCode());
                        }
                    }
                }
                else {
                    request.callback.onError("ErrorCode : " + 1089);
                }
                break;
            case 2:
                // Code 2 is sent when parsing returned null and is reported with a fixed code.
                if (request.callback != null) {
                    request.callback.onError("ErrorCode : 1088");
                }
                break;
            case 3:
                // Code 3 is sent when the POST returned no content.
                if (request.callback != null) {
                    request.callback.onError("native null");
                }
                break;
        }
    }
}
