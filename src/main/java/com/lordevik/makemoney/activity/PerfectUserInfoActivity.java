package com.lordevik.makemoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2002Bean;
import com.lordevik.makemoney.http.bean.Res2008Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.ToastUtil;

/**
 * 完善资料: binds a phone number to the WeChat account with an SMS code (2008, then 2009). The
 * withdraw screen opens it when the server answers 2010.
 */
public class PerfectUserInfoActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText codeEdit;
    /**
     * Null until login answers. bindPhone does nothing until then, because it needs uId.
     */
    private Res2002Bean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfectuserinfo);
        setTitleText("完善资料");
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.tv_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });
        ServiceLocator.getApiService().login(this, new ResultCallback<Res2002Bean>() {
            @Override
            public void onSucceed(Res2002Bean bean) {
                userInfo = bean;
            }

            @Override
            public void onError(ResultCode error) {
                ToastUtil.show(PerfectUserInfoActivity.this, error.message);
            }
        });
    }

    private String phone() {
        String phone = phoneEdit.getText().toString().trim();
        // Only the length is checked: 11 characters after trim. A null return means the toast has
        // already been shown.
        if (phone.length() != 11) {
            ToastUtil.show(this, "请输入11位手机号");
            return null;
        }
        return phone;
    }

    private void requestCode() {
        String phone = phone();
        if (phone == null) {
            return;
        }
        ServiceLocator.getApiService().requestVerifyCode(this, phone, new ResultCallback<Res2008Bean>() {
            @Override
            public void onSucceed(Res2008Bean bean) {
                ToastUtil.show(PerfectUserInfoActivity.this, "验证码已发送");
            }

            @Override
            public void onError(ResultCode error) {
                ToastUtil.show(PerfectUserInfoActivity.this, error.message);
            }
        });
    }

    private void bindPhone() {
        String phone = phone();
        String code = codeEdit.getText().toString().trim();
        // The phone is checked before the code, so a bad phone gets only the phone toast. Without
        // login data, it returns with no message.
        if (phone == null || userInfo == null) {
            return;
        }
        if (code.isEmpty()) {
            ToastUtil.show(this, "请输入验证码");
            return;
        }
        // The dialog can't be cancelled. It is dismissed in both callbacks.
        showMessageDialog("提交中，请稍等...");
        ServiceLocator.getApiService().bindPhoneWithWeixin(this, phone, userInfo.uId, code, new ResultCallback<String>() {
            @Override
            public void onSucceed(String result) {
                dismissMessageDialog();
                ToastUtil.show(PerfectUserInfoActivity.this, "绑定成功");
                finish();
            }

            @Override
            public void onError(ResultCode error) {
                dismissMessageDialog();
                ToastUtil.show(PerfectUserInfoActivity.this, error.message);
            }
        });
    }
}
