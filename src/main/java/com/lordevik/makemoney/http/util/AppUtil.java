package com.lordevik.makemoney.http.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;

import com.lordevik.makemoney.http.bean.SCell;

import java.net.NetworkInterface;

/**
 * 应用与设备信息; 没有权限或取不到时返回空值
 */
public class AppUtil {

    public static String getImei(Context context) {
        try {
            String imei = getTelephony(context).getDeviceId();
            // Null becomes an empty string; a missing permission also ends as empty through the
            // catch.
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            String imsi = getTelephony(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 基站信息, 取不到时为null
     */
    public static SCell getCellInfo(Context context) {
        try {
            TelephonyManager telephony = getTelephony(context);
            String operator = telephony.getNetworkOperator();
            // A non-GSM location makes this cast throw, which the catch turns into null.
            GsmCellLocation location = (GsmCellLocation) telephony.getCellLocation();
            // The operator is a 3-digit MCC followed by a 2- or 3-digit MNC, e.g. "12345" gives
            // "123" and "45"; fewer than 5 characters is unusable.
            if (location == null || operator == null || operator.length() < 5) {
                return null;
            }
            SCell cell = new SCell();
            cell.MCC = operator.substring(0, 3);
            cell.MNC = operator.substring(3);
            cell.CID = location.getCid();
            cell.LAC = location.getLac();
            return cell;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMac() {
        try {
            // With no wlan0 interface or no address, the resulting NullPointerException falls into
            // the catch and gives "".
            byte[] address = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                // Lower-case hex pairs joined by colons, e.g. aa:bb:cc:dd:ee:ff; negative bytes
                // still print as two digits.
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBssid(Context context) {
        try {
            // The application context is used so the WifiManager does not hold on to an Activity.
            WifiInfo info = ((WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            return info == null || info.getBSSID() == null ? "" : info.getBSSID();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 屏幕宽、高(像素)
     */
    public static Integer[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height follow the current orientation, so they swap on rotation.
        return new Integer[]{metrics.widthPixels, metrics.heightPixels};
    }

    private static TelephonyManager getTelephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
