package com.lordevik.makemoney.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.event.AddMoneyEvent;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2019Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.PrefsUtil;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.utils.EventBusUtil;

/**
 * The home's "click ads" entry: the ad page {@link SnatchMakeMoneyActivity} at the "bxm" channel's url (2019).
 * When the user comes back after clicking an ad on it ("isAdClick"), the click is paid (2020).
 */
public class ClickAdActivity extends SnatchMakeMoneyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches the "bxm" channel's url and click limit.
        ServiceLocator.getApiService().fetchChannelInfo(this, "bxm", new ResultCallback<Res2019Bean>() {
            @Override
            public void onSucceed(Res2019Bean data) {
                // is_click_limit 0 means clicks are still allowed this period. Otherwise only a
                // toast is shown and no url is loaded.
                if (data.is_click_limit == 0) {
                    ((WebView) findViewById(R.id.webview)).loadUrl(data.url);
                } else {
                    ToastUtil.show(ClickAdActivity.this, "当前时段点击赚钱任务已完成，请下个时段再来");
                }
            }

            @Override
            public void onError(ResultCode error) {
                ToastUtil.show(ClickAdActivity.this, error.message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PrefsUtil.getBoolean(this, "isAdClick", false)) {
            // The flag is cleared before the request, so a later resume doesn't report the same
            // click again. The click is reported once even if the request fails.
            PrefsUtil.putBoolean(this, "isAdClick", false);
            ServiceLocator.getApiService().reportChannelClick(this, "bxm", 1, new ResultCallback<Res2019Bean>() {
                @Override
                public void onSucceed(Res2019Bean data) {
                    // Subscribers get the amount the server paid for this click.
                    AddMoneyEvent event = new AddMoneyEvent();
                    event.money = data.money;
                    EventBusUtil.post(event);
                }

                @Override
                public void onError(ResultCode error) {
                    ToastUtil.show(ClickAdActivity.this, error.message);
                }
            });
        }
    }
}
