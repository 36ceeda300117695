package com.lordevik.makemoney.activity;

import android.os.Bundle;
import android.view.View;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.adapter.ApprenticeDeductAdapter;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2027Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshBase;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshListView;

/**
 * Pages through the apprentice-deduction records with pull-to-refresh: pulling down reloads from
 * the start, pulling up appends.
 */
public class ApprenticeDeductActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private ApprenticeDeductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprenticededuct);

        initViews();
    }

    private void initViews() {
        setTitleText("徒弟提成");

        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(refreshListener);

        // The first request is made before any adapter exists; the first successful response
        // creates it.
        loadPage(0);
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            loadPage(0);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Pull-up sends the number of items already loaded as the offset, so the server is
            // asked for the records after that offset.
            if (adapter != null) {
                loadPage(adapter.getCount());
            }
        }
    };

    private void loadPage(final int offset) {
        ServiceLocator.getApiService().fetchApprenticeDeducts(this, offset,
                15, new ResultCallback<Res2027Bean>() {
                    @Override
                    public void onSucceed(Res2027Bean result) {
                        listView.onRefreshComplete();
                        if (result.count > 0) {
                            findViewById(R.id.tv_title1).setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_title2).setVisibility(View.VISIBLE);
                            if (adapter == null) {
                                adapter = new ApprenticeDeductAdapter(result.list);
                                listView.setAdapter(adapter);
                            } else {
                                if (offset == 0) {
                                    adapter.setData(result.list);
                                } else {
                                    adapter.addData(result.list);
                                }
                            }
                            // count is treated as the server's total; once every record is loaded,
                            // pull-up is turned off. For example, count=30 with 30 items leaves
                            // only pull-down.
                            if (result.count == adapter.getCount()) {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                        } else {
                            // A count of 0 shows the empty view and clears the adapter's rows;
                            // the column headers are left as they were.
                            if (adapter != null) {
                                adapter.setData(result.list);
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            showNoData("此处仅显示最近7天的明细");
                        }
                    }

                    @Override
                    public void onError(ResultCode resultCode) {
                        listView.onRefreshComplete();
                        ToastUtil.show(ApprenticeDeductActivity.this, resultCode.message);
                    }
                });
    }
}
