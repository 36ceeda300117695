package com.lordevik.makemoney;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app: holds the WeChat OpenSDK entry point, registered with the app's WeChat id.
 */
public class MainApplication extends Application {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }
}
