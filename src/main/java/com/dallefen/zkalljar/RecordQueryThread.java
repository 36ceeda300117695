package com.dallefen.zkalljar;

import com.dallefen.zkalljar.model.ItemList;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

/**
 * Loads the user's records for a tab of Zk_Record_Activity: the forward records
 * (fxjfqController/find_zhuanf, with their review state) for RecordForwardFragment, the browse records
 * (fxjfqController/find_forWard) for RecordScanFragment. Posts 1 to the fragment's handler when they
 * are set, 2 when the load fails.
 */
final class RecordQueryThread extends Thread {
    final RecordForwardFragment forwardFragment;
    final RecordScanFragment scanFragment;

    RecordQueryThread(RecordForwardFragment forwardFragment) {
        this.forwardFragment = forwardFragment;
        this.scanFragment = null;
    }

    RecordQueryThread(RecordScanFragment scanFragment) {
        this.forwardFragment = null;
        this.scanFragment = scanFragment;
    }

    @Override
    public final void run() {
        if (forwardFragment != null) {
            ItemList records = ResponseParser.parsePriceList(HttpClient2.get(ApiUrls.findZhuanfUrl
                    + "appkey=" + forwardFragment.appKey + "&name=" + forwardFragment.userId));
            if (records != null) {
                forwardFragment.loadedTasks = records.getItems();
            }
            forwardFragment.handler.sendEmptyMessage(records != null ? 1 : 2);
        } else {
            ItemList records = ResponseParser.parsePriceListNoCheck(HttpClient2.get(ApiUrls.findForwardUrl
                    + "appkey=" + scanFragment.appKey + "&name=" + scanFragment.userId));
            if (records != null) {
                scanFragment.loadedItems = records.getItems();
            }
            scanFragment.handler.sendEmptyMessage(records != null ? 1 : 2);
        }
    }
}
