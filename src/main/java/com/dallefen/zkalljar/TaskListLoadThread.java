package com.dallefen.zkalljar;

import com.dallefen.zkalljar.model.WallTaskList;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

/**
 * Loads the user's task list: message 1 with adItemsSource set, or 2 when it can't be had.
 */
final class TaskListLoadThread extends Thread {
    final Zk_MainActivity activity;

    TaskListLoadThread(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Stays null on any network or parse failure, which then takes the message-2 path.
        WallTaskList batch = null;
        try {
            batch = ResponseParser.parseAdList(HttpClient2.get(ApiUrls.findJfqUrl + "appkey=" + activity.appKey
                    + "&adid=" + activity.adId + "&imei=" + activity.deviceId + "&userid=" + activity.userId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty task list still counts as success; only a missing reply or task list sends 2.
        if (batch != null && batch.getTasks() != null) {
            // Set before sending 1, so the handler sees the new list when it runs.
            activity.adItemsSource = batch.getTasks();
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
