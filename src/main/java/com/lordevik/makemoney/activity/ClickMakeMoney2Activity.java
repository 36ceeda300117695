package com.lordevik.makemoney.activity;

import android.os.Bundle;

/**
 * The "durian" click task's page: the web page at extra "url", shown as the ad page
 * {@link SnatchMakeMoneyActivity} shows its "bxm_adv_url".
 */
public class ClickMakeMoney2Activity extends SnatchMakeMoneyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the extra is already in the intent when the superclass's
        // creation runs.
        getIntent().putExtra("bxm_adv_url", getIntent().getStringExtra("url"));
        super.onCreate(savedInstanceState);
    }
}
