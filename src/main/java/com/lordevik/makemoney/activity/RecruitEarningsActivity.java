/*
 * Lists recruiting rewards in a pull-to-refresh list, 15 rows per request. loadEarnings sends the
 * offset of the first row wanted: pull-down reloads from 0 and replaces the rows, and pull-up asks
 * from the current row count and appends. After each response the list allows pull-up only while
 * the total count from the server exceeds the rows shown.
 */
package com.lordevik.makemoney.activity;

import android.os.Bundle;
import android.view.View;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.adapter.RecruitEarningsAdapter;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2027Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshBase;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshListView;

public class RecruitEarningsActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private RecruitEarningsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitearnings);
        initViews();
    }

    private void initViews() {
        setTitleText("收徒奖励");
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(refreshListener);
        // The first page is requested as soon as the list is set up.
        loadEarnings(0);
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            loadEarnings(0);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Before the first page has arrived there is no adapter, so a pull-up requests
            // nothing.
            if (adapter != null) {
                loadEarnings(adapter.getCount());
            }
        }
    };

    /**
     * start is a row offset, not a page number: the third page starts at 30.
     */
    private void loadEarnings(final int start) {
        ServiceLocator.getApiService().fetchRecruitEarnings(this, start, 15, new ResultCallback<Res2027Bean>() {
            @Override
            public void onSucceed(Res2027Bean result) {
                handleEarnings(result);
            }

            public void handleEarnings(Res2027Bean result) {
                // The refresh indicator is stopped first, on success here and on errors below.
                listView.onRefreshComplete();
                // A count of 0 clears any rows already listed and shows the empty message; this
                // line assumes result is never null.
                if (result.count > 0) {
                    // The column titles appear once there is data; nothing here hides them again.
                    findViewById(R.id.tv_title1).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_title2).setVisibility(View.VISIBLE);

                    // The first non-empty response creates the adapter; later ones replace the
                    // rows at offset 0 or append otherwise.
                    if (adapter == null) {
                        adapter = new RecruitEarningsAdapter(result.list);
                        listView.setAdapter(adapter);
                    } else {
                        if (start == 0) {
                            adapter.setData(result.list);
                        } else {
                            adapter.addData(result.list);
                        }
                    }
                    // With count 40, after one page 15 rows are shown and both directions stay
                    // enabled; after the third page 40 rows match the count and only pull-down
                    // remains.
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
                // On error the rows and pull mode stay as they were.
                listView.onRefreshComplete();
                ToastUtil.show(RecruitEarningsActivity.this, resultCode.message);
            }
        });
    }
}
