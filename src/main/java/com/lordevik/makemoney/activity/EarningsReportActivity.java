/*
 * Shows the user's income summary and links to five detailed earnings screens. At creation the
 * layout is set, the title and click handlers are wired, and one request fetches a Res2030Bean. On
 * success, each of five text views gets a formatted amount; on failure the server message is
 * toasted. A single shared listener sends each row tap to its detail activity by comparing view
 * ids.
 */
package com.lordevik.makemoney.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2030Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.MoneyFormatter;
import com.lordevik.makemoney.http.util.ToastUtil;

public class EarningsReportActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earningsreport);
        initViews();
    }

    private void initViews() {
        setTitleText("收入记录");
        findViewById(R.id.rl_smjl).setOnClickListener(clickListener);
        findViewById(R.id.rl_rwsy).setOnClickListener(clickListener);
        findViewById(R.id.rl_tgsy).setOnClickListener(clickListener);
        findViewById(R.id.rl_stjl).setOnClickListener(clickListener);
        findViewById(R.id.rl_tdtc).setOnClickListener(clickListener);
        loadData();
    }

    private void loadData() {
        // The summary is requested only once, from onCreate, so the figures are not refreshed when
        // the user comes back from a detail screen.
        ServiceLocator.getApiService().fetchIncomeSummary(this, new ResultCallback<Res2030Bean>() {
            @Override
            public void onSucceed(Res2030Bean data) {
                showIncome(data);
            }

            // Each amount is passed through MoneyFormatter.format and given the 元 suffix. The
            // tv_tgsy_income row is filled from spy_income, which matches the rl_tgsy row that
            // opens SpyEarningsActivity.
            public void showIncome(Res2030Bean bean) {
                ((TextView) findViewById(R.id.tv_active_income)).setText(MoneyFormatter.format(bean.active_income) + "元");
                ((TextView) findViewById(R.id.tv_rreward_income)).setText(MoneyFormatter.format(bean.rreward_income) + "元");
                ((TextView) findViewById(R.id.tv_apprent_income)).setText(MoneyFormatter.format(bean.apprent_income) + "元");
                ((TextView) findViewById(R.id.tv_apprentshare_income)).setText(MoneyFormatter.format(bean.apprentshare_income) + "元");
                ((TextView) findViewById(R.id.tv_tgsy_income)).setText(MoneyFormatter.format(bean.spy_income) + "元");
            }

            @Override
            public void onError(ResultCode error) {
                // On failure only a toast appears, and the five text views keep whatever text the
                // layout gives them.
                ToastUtil.show(EarningsReportActivity.this, error.message);
            }
        });
    }

    /**
     * One listener is shared by all five rows and tells them apart by id, so any new row must be
     * registered in initViews and also given a case here.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An id without a case falls through the switch and does nothing.
            switch (v.getId()) {
                case R.id.rl_smjl:
                    //扫码收益
                    startActivity(new Intent(EarningsReportActivity.this, ScanCodeEarningsActivity.class));
                    break;
                case R.id.rl_rwsy:
                    //任务收益
                    startActivity(new Intent(EarningsReportActivity.this, TaskEarningsActivity.class));
                    break;
                case R.id.rl_tgsy:
                    //推广收益
                    startActivity(new Intent(EarningsReportActivity.this, SpyEarningsActivity.class));
                    break;
                case R.id.rl_stjl:
                    //师徒记录
                    startActivity(new Intent(EarningsReportActivity.this, RecruitEarningsActivity.class));
                    break;
                case R.id.rl_tdtc:
                    //徒弟提成
                    startActivity(new Intent(EarningsReportActivity.this, ApprenticeDeductActivity.class));
                    break;
            }
        }
    };

}
