package com.dallefen.zkalljar;

import com.dallefen.zkalljar.model.ItemList;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

/**
 * Loads the user's records for a tab of Zk_Record_Activity: the forward records
 * (fxjfqController/find_zhuanf, with their review state) for TaskListFragment, the browse records
 * (fxjfqController/find_forWard) for TaskListFragment2. Posts 1 to the fragment's handler when they
 * are set, 2 when the load fails.
 */
final class AppQueryThread extends Thread {
    final TaskListFragment fragment;
    final TaskListFragment2 fragment2;

    AppQueryThread(TaskListFragment fragment) {
        this.fragment = fragment;
        this.fragment2 = null;
    }

    AppQueryThread(TaskListFragment2 fragment2) {
        this.fragment = null;
        this.fragment2 = fragment2;
    }

    @Override
    public final void run() {
        if (fragment != null) {
            ItemList records = ResponseParser.parsePriceList(HttpClient2.get(ApiUrls.findZhuanfUrl
                    + "appkey=" + fragment.appKey + "&name=" + fragment.userId));
            if (records != null) {
                fragment.loadedTasks = records.getItems();
            }
            fragment.handler.sendEmptyMessage(records != null ? 1 : 2);
        } else {
            ItemList records = ResponseParser.parsePriceListNoCheck(HttpClient2.get(ApiUrls.findForwardUrl
                    + "appkey=" + fragment2.appKey + "&name=" + fragment2.userId));
            if (records != null) {
                fragment2.loadedItems = records.getItems();
            }
            fragment2.handler.sendEmptyMessage(records != null ? 1 : 2);
        }
    }
}
