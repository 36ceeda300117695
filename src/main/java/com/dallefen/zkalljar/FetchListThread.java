/*
 * Fetches the image URL list for the current print screen on a worker thread. Once parsing gives a
 * list, it signals the activity's handler with message 6. The handler then copies urlList into the
 * displayed images.
 */
package com.dallefen.zkalljar;

import android.os.Message;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

final class FetchListThread extends Thread {
    final Zk_Upimg_Activity activity;

    FetchListThread(Zk_Upimg_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // The query carries appkey, deviceid and printscreenid from the activity, so those
            // fields must be set before the thread starts.
            String response = HttpClient2.get(new StringBuilder(String.valueOf(ApiUrls.findPrtImgUrl))
                    .append("appkey=").append(activity.appKey)
                    .append("&deviceid=").append(activity.deviceId)
                    .append("&printscreenid=").append(activity.printId).toString());
            // urlList is written on this worker thread and read by the handler on the UI thread.
            activity.urlList = ResponseParser.parseImages(response);
            // A null parse result sends no message, so the shown images stay as they were. An
            // exception is only printed.
            if (activity.urlList != null) {
                Message obtainMessage = activity.handler.obtainMessage();
                // Message 6 copies urlList into the shown images.
                obtainMessage.what = 6;
                activity.handler.sendMessage(obtainMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
