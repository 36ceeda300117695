/*
 * Holds the device data and keys the request layer needs. The device description is built once and
 * cached in memory. The public key and desKey are each cached in a field and backed by
 * preferences, while the session id and uuid live only in preferences. Getters check the field
 * first, then preferences, then fall back to a built-in default or a freshly generated value,
 * which they persist.
 */
package com.lordevik.makemoney.http.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.lordevik.makemoney.http.bean.DeviceInfo;
import com.lordevik.makemoney.http.bean.SCell;
import com.lordevik.makemoney.http.util.AppUtil;
import com.lordevik.makemoney.http.util.DeviceUtil;
import com.lordevik.makemoney.http.util.KeyUtil;
import com.lordevik.makemoney.http.util.PrefsUtil;

import java.util.UUID;

/**
 * 会话管理
 */
public class SessionManager extends BaseService {

    /**
     * Built on the first getDeviceInfo call and never rebuilt, so values such as network type and
     * cell data reflect that first moment.
     */
    private DeviceInfo deviceInfo;
    /**
     * A null or empty field means the next getter reloads the value from preferences.
     */
    private String desKey;
    private String publicKey;


    /**
     * Package-private, so code outside this package obtains the instance through ServiceLocator.
     */
    SessionManager() {
    }

    public DeviceInfo getDeviceInfo(Context context) {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.imei = AppUtil.getImei(context);
            deviceInfo.model = Build.MODEL;
            deviceInfo.os = 4;
            deviceInfo.mac = AppUtil.getMac();
            deviceInfo.app_version = AppUtil.getVersionName(context);
            deviceInfo.app_code = AppUtil.getVersionCode(context);
            deviceInfo.bear = DeviceUtil.getNetworkType(context);
            deviceInfo.brand = Build.BRAND;
            deviceInfo.dpi = AppUtil.getDpi(context);
            deviceInfo.imsi = AppUtil.getImsi(context);
            deviceInfo.apilevel = Build.VERSION.SDK_INT;
            deviceInfo.os_version = Build.VERSION.RELEASE;
            deviceInfo.android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceInfo.uuid = getUuid(context);
            SCell cell = AppUtil.getCellInfo(context);
            // When no cell info is available, mcc, mno, info_ci and info_la keep their defaults.
            if (cell != null) {
                deviceInfo.mcc = cell.MCC;
                deviceInfo.mno = cell.MNC;
                deviceInfo.info_ci = cell.CID;
                deviceInfo.info_la = cell.LAC;
            }
            deviceInfo.bssid = AppUtil.getBssid(context);
            Integer[] wh = AppUtil.getScreenSize(context);
            // Index 1 is written first: if getScreenSize returns {1080, 1920}, resolution becomes
            // "1920*1080".
            deviceInfo.resolution = wh[1] + "*" + wh[0];
            deviceInfo.um_channel = getUmengChannel(context);
        }
        return deviceInfo;
    }


    /**
     * 清除desKey
     */
    public void clearDesKey(Context cx) {
        // Clears both the field and the preference, so the next getDesKey call generates and
        // stores a new key.
        desKey = null;
        PrefsUtil.remove(cx, "zhuanqian_3Deskey");
    }

    /**
     * 设置公用key
     */
    public void setPublicKey(Context cx, String publicKey) {
        // A null or empty key is ignored, so this method cannot clear the key; clearPublicKey does
        // that.
        if (!TextUtils.isEmpty(publicKey)) {
            this.publicKey = publicKey;
            PrefsUtil.putString(cx, "zhuanqian_publickey", publicKey);
        }

    }

    /**
     * 设置客户端生成的sessionId
     */
    public void setSessionId(Context cx, String sessionId) {
        // The session id is kept only in preferences with no field cache; getSessionId returns ""
        // when none is stored.
        PrefsUtil.putString(cx, "zhuanqian_sessionid", sessionId);
    }

    /**
     * 清除客户端生成的sessionId
     */
    public void clearSessionId(Context cx) {
        PrefsUtil.remove(cx, "zhuanqian_sessionid");
    }

    /**
     * 获取客户端产生的sessionId
     */
    public String getSessionId(Context cx) {
        return PrefsUtil.getString(cx, "zhuanqian_sessionid", "");
    }

    /**
     * 清除公共key
     */
    public void clearPublicKey(Context cx) {
        publicKey = null;
        PrefsUtil.remove(cx, "zhuanqian_publickey");

    }

    /**
     * 获取公用key
     */
    public String getPublicKey(Context cx) {

        // Lookup order is field, then preference, then the built-in default string. A stored value
        // of "false" counts as no key: the preference is removed and the default is used instead,
        // and the field is set again after clearPublicKey nulls it.
        if (TextUtils.isEmpty(publicKey)) {
            publicKey = PrefsUtil.getString(cx, "zhuanqian_publickey",
                    "B38B9F5D42DEF0BDEF067D3009B1E92475E130399C9DC7CC31F0361D6581D0245CB3AE5664D9337D9370C5CC842D9362F4F51A259DDF928080457A40E682A2BB");
            if (!TextUtils.isEmpty(publicKey)) {
                if (publicKey.equals("false")) {
                    clearPublicKey(cx);
                    publicKey = "B38B9F5D42DEF0BDEF067D3009B1E92475E130399C9DC7CC31F0361D6581D0245CB3AE5664D9337D9370C5CC842D9362F4F51A259DDF928080457A40E682A2BB";
                }
            }
        }
        return publicKey;
    }

    /**
     * 获取后来生成的desKey
     */
    public String getDesKey(Context cx) throws KeyGenerateException {
        // The key is generated once and persisted, so later runs reuse it until clearDesKey is
        // called. Any failure while generating or storing it is rethrown as KeyGenerateException.
        if (desKey == null) {
            desKey = PrefsUtil.getString(cx, "zhuanqian_3Deskey", "");
            if (TextUtils.isEmpty(desKey)) {
                try {
                    String newKey = KeyUtil.generateDesKey();
                    PrefsUtil.putString(cx, "zhuanqian_3Deskey", newKey);
                    desKey = newKey;
                } catch (Throwable e) {
                    throw new KeyGenerateException();
                }
            }
        }
        return desKey;
    }


    public String getUuid(Context cx) {
        // The uuid is generated on first use and then read back from preferences, so it stays the
        // same across runs.
        String uuid = PrefsUtil.getString(cx, "uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PrefsUtil.putString(cx, "uuid", uuid);
        }
        return uuid;
    }

    /**
     * 获取友盟渠道
     */
    private String getUmengChannel(Context context) {
        // Reads the channel entry from the application's manifest meta-data, and returns "" if the
        // package lookup fails.
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
