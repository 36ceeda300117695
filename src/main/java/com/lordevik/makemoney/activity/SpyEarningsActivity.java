/*
 * Shows the agent earnings list with pull-to-refresh paging in pages of 15. Pull-down reloads from
 * offset 0, and pull-up asks for rows starting at the number already shown. The adapter is created
 * on the first non-empty response and afterwards is either replaced or appended to. The refresh
 * mode follows whether the server's total has been reached.
 */
package com.lordevik.makemoney.activity;

import android.os.Bundle;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.adapter.SpyEarningsAdapter;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res4043Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshBase;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshListView;

/**
 * @description: 特工收益明细页面
 */
public class SpyEarningsActivity extends BaseActivity {
    private PullToRefreshListView listView;
    /**
     * Stays null until the first non-empty response, so pull-up does nothing before then.
     */
    private SpyEarningsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spyearnings);

        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        setTitleText("特工收益");

        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(refreshListener);

        loadRecords(0);
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            loadRecords(0);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            if (adapter != null) {
                // The offset equals the rows already shown, for example 15 after the first page.
                loadRecords(adapter.getCount());
            }
        }
    };

    /**
     * 加载收益列表
     */
    private void loadRecords(final int offset) {
        ServiceLocator.getApiService().fetchInviteList(this, offset, 15, new ResultCallback<Res4043Bean>() {
            @Override
            public void onSucceed(Res4043Bean bean) {
                onRecordsLoaded(bean);
            }

            public void onRecordsLoaded(Res4043Bean res) {
                // Stops the refresh spinner before any branch, so it ends whether or not rows
                // arrived.
                listView.onRefreshComplete();
                if (res.count > 0) {
                    // The first response creates the adapter, a response for offset 0 replaces its
                    // rows, and any other response appends.
                    if (adapter == null) {
                        adapter = new SpyEarningsAdapter(res.list);
                        listView.setAdapter(adapter);
                    } else if (offset == 0) {
                        adapter.setData(res.list);
                    } else {
                        adapter.addData(res.list);
                    }
                    //设置上下拉刷新
                    if (res.count == adapter.getCount()) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                } else {
                    // Reached whenever the server reports zero records.
                    showNoData("暂无数据");
                }
            }

            @Override
            public void onError(ResultCode code) {
                listView.onRefreshComplete();
                ToastUtil.show(SpyEarningsActivity.this, code.message);
            }
        });
    }
}
