/*
 * Keeps a reference to an SDKActivityNoDisplay for use as a ServiceConnection. Both callbacks have
 * empty bodies, so a bound service connecting or disconnecting changes nothing in the activity.
 */
package com.zy.phone.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 *  绑定服务监听处理类
 */
final class NoDisplayServiceConnection implements ServiceConnection {

    /**
     * 该ServiceConnection所在的Activity
     */
    final SDKActivityNoDisplay activity;

    /**
     * 构造函数
     *
     * @param activity SDKActivityNoDisplay
     */
    NoDisplayServiceConnection(SDKActivityNoDisplay activity){
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {

    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {

    }
}
