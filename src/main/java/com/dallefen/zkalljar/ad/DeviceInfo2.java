package com.dallefen.zkalljar.ad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

/**
 * Device and app identity sent with the ad requests. A value the system withholds (no permission,
 * no SIM, no network) is sent as "" or -1.
 */
public final class DeviceInfo2 {

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Reading the IMSI can throw without phone permission, and "" is returned then.
     */
    public static String getImsi(Context context) {
        try {
            return orEmpty(telephony(context).getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei(Context context) {
        try {
            return orEmpty(telephony(context).getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // An unknown package throws NameNotFoundException, which gives "".
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** The device's ANDROID_ID. */
    public static String getAndroidId(Context context) {
        return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** ConnectivityManager's type of the active network, -1 without one. */
    public static int getNetworkType(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // -1 is not a ConnectivityManager network type, so it marks "no active network".
            return info == null ? -1 : info.getType();
        } catch (Exception e) {
            return -1;
        }
    }

    /** MCC+MNC of the SIM's operator. */
    public static String getOperator(Context context) {
        // Unlike the readers above, this and getSimState have no try, so a missing telephony
        // service or a refused read throws to the caller.
        return orEmpty(telephony(context).getSimOperator());
    }

    public static String getMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A null connection info throws inside the try, which gives "".
            return orEmpty(wifi.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public static int getSimState(Context context) {
        return telephony(context).getSimState();
    }

    public static String getUserAgent(Context context) {
        try {
            // If this throws, the system property http.agent is used, or "" when it is unset.
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            return orEmpty(System.getProperty("http.agent"));
        }
    }

    public static float getDpi(Context context) {
        // This is density, not dpi: 1.0 at 160 dpi, so a 480 dpi screen gives 3.0.
        return context.getResources().getDisplayMetrics().density;
    }
}
