/*
 * Shows task earnings with pull-to-refresh paging in pages of 15. Pull-down reloads from offset 0,
 * and pull-up continues from the number of rows already shown. The two column headers become
 * visible only once records exist. The refresh mode switches to pull-down only when the adapter
 * holds the server's full total. When the server reports zero records, rows shown earlier are
 * cleared and a notice about the seven-day window appears.
 */
package com.lordevik.makemoney.activity;

import android.os.Bundle;
import android.view.View;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.adapter.TaskEarningsAdapter;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2027Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshBase;
import com.lordevik.makemoney.widget.pulltorefresh.PullToRefreshListView;

/**
 * @description: 任务收益明细页面
 */
public class TaskEarningsActivity extends BaseActivity {

    private PullToRefreshListView listView;
    /**
     * Stays null until the first non-empty response, so pull-up does nothing before then.
     */
    private TaskEarningsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskearnings);

        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        setTitleText("任务收益");

        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(refreshListener);

        loadTasks(0);
    }

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            loadTasks(0);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            if (adapter != null) {
                // The offset equals the rows already shown, for example 15 after the first page.
                loadTasks(adapter.getCount());
            }
        }
    };

    /**
     * 加载任务收益列表
     */
    private void loadTasks(final int offset) {
        ServiceLocator.getApiService().fetchTaskEarnings(this, offset, 15, new ResultCallback<Res2027Bean>() {
            @Override
            public void onSucceed(Res2027Bean bean) {
                onTasksLoaded(bean);
            }

            public void onTasksLoaded(Res2027Bean res) {
                // Stops the refresh spinner before any branch, so it ends whether or not rows
                // arrived.
                listView.onRefreshComplete();
                if (res.count > 0) {
                    // The column headers stay hidden until the first response that contains
                    // records.
                    findViewById(R.id.tv_title1).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_title2).setVisibility(View.VISIBLE);

                    // The first response creates the adapter, a response for offset 0 replaces its
                    // rows, and any other response appends.
                    if (adapter == null) {
                        adapter = new TaskEarningsAdapter(res.list);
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
                    // Shown when the server reports no records; rows shown before are cleared.
                    if (adapter != null) {
                        adapter.setData(res.list);
                        // With no records left there is nothing to page through, so pull-up is
                        // turned off.
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    showNoData("此处仅显示最近7天的明细");
                }
            }

            @Override
            public void onError(ResultCode code) {
                listView.onRefreshComplete();
                ToastUtil.show(TaskEarningsActivity.this, code.message);
            }
        });
    }
}
