/*
 * Shows the user's profile page with avatar, name, ID, withdrawable balance and personal QR code,
 * plus links to earnings, withdrawals, FAQ, permission check, support and update check. The
 * profile is fetched again on each onResume through the login endpoint, and the result is kept in
 * userInfo. The FAQ and support entries use fields from that result, so they do nothing until a
 * load has succeeded. When the response reports a positive add_money, an AddMoneyEvent is posted
 * on the event bus.
 */
package com.lordevik.makemoney.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordevik.makemoney.R;
import com.lordevik.makemoney.event.AddMoneyEvent;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2002Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.AppUtil;
import com.lordevik.makemoney.http.util.MoneyFormatter;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.utils.EventBusUtil;
import com.lordevik.makemoney.utils.UpgradeUtil;

public class MyActivity extends BaseActivity {

    private ImageView avatarView, qrCodeView;
    private TextView nameView, idView, moneyView, versionView;
    /**
     * Holds the last successful profile response. It stays null until the first load succeeds, and
     * while it is null the FAQ and support taps are ignored.
     */
    private Res2002Bean userInfo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        initViews();
    }

    private void initViews() {
        setTitleText("我的");
        findViewById(R.id.rl_my).setOnClickListener(clickListener);
        findViewById(R.id.tv_withdraw).setOnClickListener(clickListener);
        findViewById(R.id.rl_srjl).setOnClickListener(clickListener);
        findViewById(R.id.rl_txjl).setOnClickListener(clickListener);
        findViewById(R.id.rl_faq).setOnClickListener(clickListener);
        findViewById(R.id.rl_qxjc).setOnClickListener(clickListener);
        findViewById(R.id.rl_lxkf).setOnClickListener(clickListener);
        findViewById(R.id.rl_jcgx).setOnClickListener(clickListener);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        idView = (TextView) findViewById(R.id.tv_id);
        qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
        moneyView = (TextView) findViewById(R.id.tv_ktx_money);
        versionView = (TextView) findViewById(R.id.tv_app_name_version);
        versionView.setText("99赚钱 V" + AppUtil.getVersionName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume instead of onCreate refreshes the balance each time the user comes
        // back, for example after a withdrawal.
        loadUserInfo();
    }

    private void loadUserInfo() {
        ServiceLocator.getApiService().login(this, new ResultCallback<Res2002Bean>() {
            @Override
            public void onSucceed(Res2002Bean data) {
                bindUserInfo(data);
            }

            // The bean is stored before the views are filled, so the click handlers can use it as
            // soon as the data is shown.
            public void bindUserInfo(Res2002Bean bean) {
                userInfo = bean;
                ImageLoader.getInstance().displayImage(bean.logo, avatarView);
                nameView.setText(bean.nickName);
                idView.setText("ID：" + bean.uId);
                moneyView.setText(MoneyFormatter.format(bean.money));
                ImageLoader.getInstance().displayImage(bean.qrcode, qrCodeView);
                //判断是否有金额增加
                if (bean.add_money > 0) {
                    // An AddMoneyEvent carrying the amount is posted only when add_money is
                    // positive. Zero or a negative value posts nothing.
                    AddMoneyEvent event = new AddMoneyEvent();
                    event.money = bean.add_money;
                    EventBusUtil.post(event);
                }
            }

            @Override
            public void onError(ResultCode error) {
                ToastUtil.show(MyActivity.this, error.message);
            }
        });
    }

    /**
     * One listener serves all eight registered views and tells them apart by id. An id without a
     * case does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_my:
                    //我的二维码
                    startActivity(new Intent(MyActivity.this, MyQrCodeActivity.class));
                    break;
                case R.id.tv_withdraw:
                    //去提现
                    startActivity(new Intent(MyActivity.this, WithdrawActivity.class));
                    break;
                case R.id.rl_srjl:
                    //收入记录
                    startActivity(new Intent(MyActivity.this, EarningsReportActivity.class));
                    break;
                case R.id.rl_txjl:
                    //提现记录
                    startActivity(new Intent(MyActivity.this, WithdrawRecordActivity.class));
                    break;
                case R.id.rl_faq:
                    //常见问题
                    if (userInfo != null) {
                        // Passes user_gl as the "faq" extra. FaqListActivity needs it to be
                        // non-empty for its first entry to open.
                        Intent intent = new Intent(MyActivity.this, FaqListActivity.class);
                        intent.putExtra("faq", userInfo.user_gl);
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_qxjc:
                    //权限检测
                    startActivity(new Intent(MyActivity.this, PermissionCheckActivity.class));
                    break;
                case R.id.rl_lxkf:
                    //联系客服
                    if (userInfo != null) {
                        // The support screen gets the qq_help field from the loaded profile under
                        // the "qq" key.
                        Intent intent = new Intent(MyActivity.this, ServiceActivity.class);
                        intent.putExtra("qq", userInfo.qq_help);
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_jcgx:
                    //检查更新
                    UpgradeUtil.getInstance(MyActivity.this).checkVersion(new UpgradeUtil.OnUpgradeListener() {
                        // When the check reports noUpgrade this screen shows nothing. Only
                        // noNewVersion shows the "already up to date" toast.
                        @Override
                        public void noUpgrade() {

                        }

                        @Override
                        public void noNewVersion() {
                            ToastUtil.show(MyActivity.this, "当前已经是最新版本");
                        }
                    });
                    break;
            }
        }
    };

}
