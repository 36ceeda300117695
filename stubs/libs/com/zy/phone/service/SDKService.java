/*
 * Stand-in for the ZhongYi offer-wall SDK's background service, which can't be had here and which
 * SDKActivityNoDisplay binds. The real one follows the app under trial; the stand-in does no work and
 * only answers the bind.
 */
package com.zy.phone.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class SDKService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
