/*
 * Background check of whether a screenshot task can still be claimed. It builds a query from the
 * activity's ids and calls the server. On status 1 it marks the task claimed and opens the detail
 * screen on the UI thread; any other status shows a toast instead.
 */
package com.dallefen.zkalljar;

import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

final class CheckTaskThread extends Thread {
    final Zk_ExpTask_Activity activity;

    CheckTaskThread(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            StringBuilder params = new StringBuilder();
            params.append("appkey=").append(this.activity.appKey);
            params.append("&adid=").append(this.activity.printAdId);
            params.append("&printscreenid=").append(this.activity.printId);
            params.append("&deviceid=").append(this.activity.deviceId);
            params.append("&type=").append(this.activity.type);

            String url = ApiUrls.lqPrtsUrl + params;
            String res = HttpClient2.get(url);

            // Only a parsed value of exactly 1 counts as success; 0, 2 or any other code goes to
            // the toast branch.
            boolean submits = ResponseParser.parseCodeStatus(res).getValue() == 1;

            if (submits) {
                Zk_ExpTask_Activity.markTaskClaimed(this.activity);
                activity.runOnUiThread(new OpenTaskDetailRunnable(this));
            } else {
                activity.runOnUiThread(new TaskClaimedToastRunnable(this));
            }
        } catch (Exception e) {
            // Network or parse failures are only logged, so the user gets neither a toast nor
            // navigation.
            e.printStackTrace();
        }
    }
}
