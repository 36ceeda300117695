package com.lordevik.makemoney.http.bean;

/**
 * 设备信息, 建立会话时发给服务器
 */
public class DeviceInfo {
    /**
     * Field names are the JSON keys of the handshake; renaming one changes what the server
     * receives.
     */
    public String imei;
    public String model;
    public int os;
    public String mac;
    public String app_version;
    public int app_code;
    public String bear;
    public String brand;
    public int dpi;
    public String imsi;
    public int apilevel;
    public String os_version;
    public String android_id;
    public String uuid;
    public String mcc;
    public String mno;
    public int info_ci;
    public int info_la;
    public String bssid;
    public String resolution;
    public String um_channel;
}
