package com.lordevik.makemoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.utils.FloatWindowPermission;
import com.lordevik.makemoney.utils.PermissionHelper;

/**
 * 权限检测: shows whether the overlay and usage-access permissions the trial apps need are
 * granted, and opens the system screen that grants each one.
 */
public class PermissionCheckActivity extends BaseActivity {

    private TextView floatStatus;
    private TextView usageStatus;
    private View usageOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissioncheck);
        setTitleText("权限检测");
        floatStatus = (TextView) findViewById(R.id.tv_float_status);
        usageStatus = (TextView) findViewById(R.id.tv_usage_status);
        usageOpen = findViewById(R.id.tv_usage_open);
        findViewById(R.id.tv_float_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindowPermission.request(PermissionCheckActivity.this);
            }
        });
        usageOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.requestPermission(PermissionCheckActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed in onResume, so the status is current when the user comes back from a system
        // settings screen.
        floatStatus.setText(FloatWindowPermission.isGranted(this) ? "已开启" : "未开启");
        boolean supported = PermissionHelper.isSupported(this);
        usageStatus.setText(!supported ? "本机不支持" : PermissionHelper.isGranted(this) ? "已开启" : "未开启");
        // The open button is hidden where usage access is not supported.
        usageOpen.setVisibility(supported ? View.VISIBLE : View.GONE);
    }
}
