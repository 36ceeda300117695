/*
 * Gathers device and app details and fetches ads for one slot as soon as it is constructed. The
 * constructor fills the package-private fields from DeviceInfo2 and starts a RequestThread. That
 * thread reads the fields to build the POST, stores the parsed reply in response and sends a code
 * to handler. RequestHandler then turns the code into a call on callback. All fields are written
 * before the thread starts, and response is written on the worker before the message is posted.
 */
package com.dallefen.zkalljar.ad;

import android.content.Context;
import android.os.Handler;

public final class AdRequest {
    /**
     * Created during construction, so it binds to the constructing thread's Looper: callbacks run
     * on that thread, and constructing on a thread without a Looper throws.
     */
    Handler handler = new RequestHandler(this);
    AdCallback callback;
    String appId;
    String adId;
    String slotId;
    AdResponse response;
    private Context context;
    String imsi;
    String packageName;
    String appName;
    String imei;
    String osVersion;
    String brand;
    String model;
    int screenWidth;
    int screenHeight;
    float dpi;
    String androidId;
    int networkType;
    String operator;
    String mac;
    int sim;
    String userAgent;
    public AdRequest(Context context,String appId,String adId, String slotId,AdCallback callback) {
        this.context = context;
        this.appId = appId;
        this.adId = adId;
        this.slotId = slotId;
        this.callback = callback;
        imsi = DeviceInfo2.getImsi(this.context);
        packageName = DeviceInfo2.getPackageName(this.context);
        appName = DeviceInfo2.getAppName(this.context,DeviceInfo2.getPackageName(this.context));
        imei = DeviceInfo2.getImei(this.context);
        osVersion = DeviceInfo2.getOsVersion();
        screenWidth = DeviceInfo2.getScreenWidth(this.context);
        screenHeight = DeviceInfo2.getScreenHeight(this.context);
        model = DeviceInfo2.getModel();
        brand = DeviceInfo2.getBrand();
        androidId = DeviceInfo2.getAndroidId(this.context);
        networkType = DeviceInfo2.getNetworkType(this.context);
        operator = DeviceInfo2.getOperator(this.context);
        mac = DeviceInfo2.getMac(this.context);
        sim  =  DeviceInfo2.getSimState(this.context);
        userAgent = DeviceInfo2.getUserAgent(this.context);
        dpi = DeviceInfo2.getDpi(this.context);
        // The fields are filled before start(), which makes them visible to the RequestThread that
        // reads them.
        RequestThread thread = new RequestThread(this);
        thread.start();
    }

    /**
     * Repeats the constructor's collection and starts another RequestThread, so each call sends
     * one more request reusing the same handler and callback.
     */
    private void loadDeviceInfo() {
        imsi = DeviceInfo2.getImsi(context);
        packageName = DeviceInfo2.getPackageName(context);
        appName = DeviceInfo2.getAppName(context,DeviceInfo2.getPackageName(context));
        imei = DeviceInfo2.getImei(context);
        osVersion = DeviceInfo2.getOsVersion();
        screenWidth = DeviceInfo2.getScreenWidth(context);
        screenHeight = DeviceInfo2.getScreenHeight(context);
        model = DeviceInfo2.getModel();
        brand = DeviceInfo2.getBrand();
        androidId = DeviceInfo2.getAndroidId(context);
        networkType = DeviceInfo2.getNetworkType(context);
        operator = DeviceInfo2.getOperator(context);
        mac = DeviceInfo2.getMac(context);
        sim  =  DeviceInfo2.getSimState(context);
        userAgent = DeviceInfo2.getUserAgent(context);
        dpi = DeviceInfo2.getDpi(context);
        RequestThread thread = new RequestThread(this);
        thread.start();

            }
}
