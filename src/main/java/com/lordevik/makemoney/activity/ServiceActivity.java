/*
 * Contact-service screen that shows the string passed in the "qq" extra in the tv_qq text view.
 */
package com.lordevik.makemoney.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lordevik.makemoney.R;

public class ServiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        initViews();
    }

    private void initViews() {
        setTitleText("联系客服");
        TextView tvQq = (TextView) findViewById(R.id.tv_qq);
        // getStringExtra returns null when the caller passes no "qq" extra.
        String qq = getIntent().getStringExtra("qq");
        tvQq.setText(qq);
    }
}
