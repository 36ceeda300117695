/*
 * Signs the user in through a third-party OAuth client. A tap checks that the client app is
 * installed, sets the button text to a busy label and sends a SendAuth request through
 * MainApplication.wxApi. The result comes back later as a LoginEvent on the main thread. If it
 * carries an openId, the profile fields are sent to the server with loginWithWechat. On success
 * MainActivity opens and this screen finishes. In every failure case the button label is restored
 * so the user can try again.
 */
package com.lordevik.makemoney.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lordevik.makemoney.MainApplication;
import com.lordevik.makemoney.R;
import com.lordevik.makemoney.event.LoginEvent;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2002Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    private TextView loginText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        setSwipeGestureEnabled(false);
        setFinishOnNoLogin(false);
    }

    private void initViews() {
        hideHeader();
        loginText = (TextView) findViewById(R.id.tv_login);
        findViewById(R.id.ll_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestWeChatAuth();
            }
        });
    }

    public void requestWeChatAuth() {
        // Without the client app installed, only a toast appears and no request is sent, so the
        // label is not changed.
        if (!MainApplication.wxApi.isWXAppInstalled()) {
            ToastUtil.show(this, "您还未安装微信客户端");
        } else {
            // The busy label stays until a LoginEvent arrives and resets it. If no event comes, it
            // is never reset.
            loginText.setText("登录中...");
            final SendAuth.Req req = new SendAuth.Req();
            // The scope asks for profile access, and the fixed state string is echoed back with
            // the auth result.
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            MainApplication.wxApi.sendReq(req);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // An empty or null openId means the auth result cannot be used, so only the label is reset
        // and no server call is made.
        if (TextUtils.isEmpty(event.openId)) {
            loginText.setText("微信登录");
        } else {
            // Forwards nickname, unionId, openId, avatar URL and sex from the event to the server
            // login call.
            ServiceLocator.getApiService().loginWithWechat(this, event.nickName, event.unionId, event.openId, event.headimgurl, event.sex, new ResultCallback<Res2002Bean>() {
                @Override
                public void onSucceed(Res2002Bean res) {
                    onLoginSuccess(res);
                }

                // MainActivity receives the server's uId, and this screen finishes so that back
                // does not return to the login page.
                public void onLoginSuccess(Res2002Bean res) {
                    loginText.setText("微信登录");
                    ToastUtil.show(LoginActivity.this, "登录成功");
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtra("", res.uId);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(ResultCode error) {
                    // On error the label is restored so the button can be used again, and the
                    // server message is shown.
                    loginText.setText("微信登录");
                    ToastUtil.show(LoginActivity.this, error.message);
                }
            });
        }
    }

}
