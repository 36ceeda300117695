package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColunm;

import java.io.Serializable;
import java.util.List;

/**
 * 试玩应用广告(2021): 根对象带list, list中每项是一个应用
 */
public class AdBean extends BaseBean implements Serializable {
    @JsonColunm(name = "list")
    public List<AdBean> list;

    @JsonColunm(name = "downloadUrl")
    public String downloadUrl;

    @JsonColunm(name = "packageName")
    public String packageName;

    @JsonColunm(name = "name")
    public String name;

    @JsonColunm(name = "seqid")
    public String seqid;

    @JsonColunm(name = "channel")
    public String channel;

    // 需试玩的秒数
    @JsonColunm(name = "appOpenTime")
    public String appOpenTime;

    @JsonColunm(name = "appDesc")
    public String appDesc;

    // 奖励(分)
    @JsonColunm(name = "reward")
    public String reward;

    @JsonColunm(name = "app_download")
    public String app_download;

    @JsonColunm(name = "app_install")
    public String app_install;

    @JsonColunm(name = "app_show")
    public List<String> app_show;

    // 0: 试玩, 1: 签到(按sign_time倒计时), 2: 不上报安装
    @JsonColunm(name = "sign")
    public int sign;

    @JsonColunm(name = "sign_time")
    public int sign_time;

    @JsonColunm(name = "version")
    public String version;

    @JsonColunm(name = "recommendId")
    public String recommendId;

    @JsonColunm(name = "channelId")
    public String channelId;

    @JsonColunm(name = "interfaceName")
    public String interfaceName;

    @JsonColunm(name = "source")
    public String source;

    @JsonColunm(name = "dataAnalysisId")
    public String dataAnalysisId;

    @JsonColunm(name = "versionCode")
    public String versionCode;

    @JsonColunm(name = "appId")
    public String appId;

    @JsonColunm(name = "apkId")
    public String apkId;

    // 本地状态: AppStatus的ordinal, 下载进度, 2022上报安装后得到的evt_id
    public int appStatus;
    public float progress;
    public int evt_id;

    public String getDownloadFileName() {
        return packageName + ".apk";
    }
}
