package com.dallefen.zkalljar;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the wall's screens: onCreate sets the screen's layout, then finds its views, then loads
 * its data.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();
}
