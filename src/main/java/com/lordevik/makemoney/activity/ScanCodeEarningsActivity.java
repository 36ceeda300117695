/*
 * Lists scan-code rewards in a pull-to-refresh list, 15 rows per request. loadScanEarnings takes
 * the offset of the first row wanted: pull-down asks from 0 and replaces the rows, and pull-up
 * asks from the current row count and appends. Pull-up stays enabled only while the server's total
 * count is larger than the number of rows shown.
 */
package com.lordevik.makemoney.activity;

import android.os.Bundle;
import android.view.View;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.adapter.ScanCodeEarningsAdapter;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2027Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshBase;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshListView;

public class ScanCodeEarningsActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private ScanCodeEarningsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scancodeearnings);
        initViews();
    }

    private void initViews() {
        setTitleText("扫码奖励");
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(refreshListener);
        // The first page loads immediately after the listener is attached.
        loadScanEarnings(0);
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            loadScanEarnings(0);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // With no adapter yet, nothing has loaded and a pull-up sends no request.
            if (adapter != null) {
                loadScanEarnings(adapter.getCount());
            }
        }
    };

    /**
     * start counts rows, not pages: the second page starts at 15.
     */
    private void loadScanEarnings(final int start) {
        ServiceLocator.getApiService().fetchScanCodeEarnings(this, start, 15, new ResultCallback<Res2027Bean>() {
            @Override
            public void onSucceed(Res2027Bean result) {
                handleEarnings(result);
            }

            public void handleEarnings(Res2027Bean result) {
                // The refresh indicator is always stopped, on success here and on errors below.
                listView.onRefreshComplete();
                // A count of 0 clears the rows already shown and shows the empty message.
                if (result.count > 0) {
                    // The column titles are shown only once rows exist and are not hidden again
                    // here.
                    findViewById(R.id.tv_title1).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_title2).setVisibility(View.VISIBLE);

                    // The first non-empty response creates the adapter; afterwards offset 0
                    // replaces the rows and any other offset appends.
                    if (adapter == null) {
                        adapter = new ScanCodeEarningsAdapter(result.list);
                        listView.setAdapter(adapter);
                    } else {
                        if (start == 0) {
                            adapter.setData(result.list);
                        } else {
                            adapter.addData(result.list);
                        }
                    }
                    // With count 20, the first page shows 15 rows and keeps both directions; after
                    // the second page 20 rows match and only pull-down is left.
                    if (result.count == adapter.getCount()) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                } else {
                    if (adapter != null) {
                        adapter.setData(result.list);
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    showNoData("此处仅显示最近7天的明细");
                }
            }

            @Override
            public void onError(ResultCode resultCode) {
                // A failed request leaves the rows and pull mode unchanged.
                listView.onRefreshComplete();
                ToastUtil.show(ScanCodeEarningsActivity.this, resultCode.message);
            }
        });
    }
}
