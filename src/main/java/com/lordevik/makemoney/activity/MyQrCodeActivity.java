/*
 * Shows the user's QR code image. At creation the profile is fetched through the login endpoint,
 * and the image loader puts its qrcode URL into the image view. Like MyActivity, it posts an
 * AddMoneyEvent when the response has a positive add_money. On failure it shows the server
 * message, and the image stays empty.
 */
package com.lordevik.makemoney.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordevik.makemoney.R;
import com.lordevik.makemoney.event.AddMoneyEvent;
import com.lordevik.makemoney.http.api.ServiceLocator;
import com.lordevik.makemoney.http.bean.Res2002Bean;
import com.lordevik.makemoney.http.callback.ResultCallback;
import com.lordevik.makemoney.http.callback.ResultCode;
import com.lordevik.makemoney.http.util.ToastUtil;
import com.lordevik.makemoney.utils.EventBusUtil;

public class MyQrCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myqrcode);
        initViews();
    }

    private void initViews() {
        setTitleText("我的二维码");
        loadQrCode();
    }

    private void loadQrCode() {
        // Reuses the login call only to get the profile. Only qrcode and add_money are read, and
        // the image is loaded once rather than on each resume.
        ServiceLocator.getApiService().login(this, new ResultCallback<Res2002Bean>() {
            @Override
            public void onSucceed(Res2002Bean data) {
                showQrCode(data);
            }

            public void showQrCode(Res2002Bean res) {
                ImageView imageView = (ImageView) findViewById(R.id.iv_qrcode);
                ImageLoader.getInstance().displayImage(res.qrcode, imageView);
                //判断是否有金额增加
                if (res.add_money > 0) {
                    // This is the same rule as in MyActivity: only a positive add_money posts the
                    // event with that amount.
                    AddMoneyEvent event = new AddMoneyEvent();
                    event.money = res.add_money;
                    EventBusUtil.post(event);
                }
            }

            @Override
            public void onError(ResultCode error) {
                ToastUtil.show(MyQrCodeActivity.this, error.message);
            }
        });
    }

}
