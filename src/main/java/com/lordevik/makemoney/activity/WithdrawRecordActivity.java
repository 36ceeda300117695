/*
 * Shows the user's withdrawal records in a pull-to-refresh list, loaded in pages of 15. A pull
 * down reloads from offset 0 and replaces the adapter's data. A pull up requests from the number
 * of items already held and appends to them. The first non-empty response creates the adapter, and
 * after each load the pull mode is set by whether every record is already shown.
 */
package com.lordevik.makemoney.activity;

import android.os.Bundle;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.adapter.WithdrawRecordAdapter;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2025Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshBase;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshListView;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseActivity {

    private PullToRefreshListView listView;

    /**
     * Created by the first non-empty response; its item count is the offset for the next page.
     */
    private WithdrawRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withrawrecord);
        initViews();
    }

    private void initViews() {
        setTitleText("提现记录");
        listView = (PullToRefreshListView)findViewById(R.id.listview);
        listView.setOnRefreshListener(refreshListener);

        loadRecords(0);
    }

    private void loadRecords(final int offset) {
        ServiceLocator.getApiService().fetchRecordList(this, offset, 15, new ResultCallback<Res2025Bean>() {
            @Override
            public void onSucceed(Res2025Bean data) {
                handleRecords(data);
            }

            public void handleRecords(Res2025Bean bean){
                // Stops the refresh indicator on both success and error so the list can be pulled
                // again.
                listView.onRefreshComplete();
                if (bean.count > 0) {
                    if (adapter == null) {
                        adapter = new WithdrawRecordAdapter(bean.list);
                        listView.setAdapter(adapter);
                    } else {
                        if (offset == 0) {
                            adapter.setData(bean.list);
                        } else {
                            adapter.addData(bean.list);
                        }
                    }
                    // Example: a count of 40 with a first page of 15 gives 15 ≠ 40, so both
                    // directions stay on. Once two pull-ups add 15 and 10, the adapter holds 40
                    // and only pull-down remains.
                    if (bean.count == adapter.getCount()) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                } else {
                    showNoData("暂无数据");
                }
            }

            @Override
            public void onError(ResultCode resultCode) {
                listView.onRefreshComplete();
                ToastUtil.show(WithdrawRecordActivity.this, resultCode.message);
            }
        });
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            loadRecords(0);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Before any records have loaded there is no adapter, and so no offset to continue
            // from.
            if (adapter != null) {
                loadRecords(adapter.getCount());
            }
        }
    };
}
