package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColumn;

import java.io.Serializable;
import java.util.List;

/**
 * 试玩应用广告(2021): 根对象带list, list中每项是一个应用
 */
public class AdBean extends BaseBean implements Serializable {
    /**
     * Only the root's list is filled; its items are AdBean objects, one per app.
     */
    @JsonColumn(name = "list")
    public List<AdBean> list;

    @JsonColumn(name = "downloadUrl")
    public String downloadUrl;

    @JsonColumn(name = "packageName")
    public String packageName;

    @JsonColumn(name = "name")
    public String name;

    @JsonColumn(name = "seqid")
    public String seqid;

    @JsonColumn(name = "channel")
    public String channel;

    // 需试玩的秒数
    @JsonColumn(name = "appOpenTime")
    public String appOpenTime;

    @JsonColumn(name = "appDesc")
    public String appDesc;

    // 奖励(分)
    @JsonColumn(name = "reward")
    public String reward;

    @JsonColumn(name = "app_download")
    public String app_download;

    @JsonColumn(name = "app_install")
    public String app_install;

    @JsonColumn(name = "app_show")
    public List<String> app_show;

    // 0: 试玩, 1: 签到(按sign_time倒计时), 2: 不上报安装
    @JsonColumn(name = "sign")
    public int sign;

    @JsonColumn(name = "sign_time")
    public int sign_time;

    @JsonColumn(name = "version")
    public String version;

    @JsonColumn(name = "recommendId")
    public String recommendId;

    @JsonColumn(name = "channelId")
    public String channelId;

    @JsonColumn(name = "interfaceName")
    public String interfaceName;

    @JsonColumn(name = "source")
    public String source;

    @JsonColumn(name = "dataAnalysisId")
    public String dataAnalysisId;

    @JsonColumn(name = "versionCode")
    public String versionCode;

    @JsonColumn(name = "appId")
    public String appId;

    @JsonColumn(name = "apkId")
    public String apkId;

    // 本地状态: AppStatus的ordinal, 下载进度, 2022上报安装后得到的evt_id
    public int appStatus;
    public float progress;
    public int evt_id;

    /**
     * E.g. packageName a.b gives a.b.apk; a null packageName gives null.apk.
     */
    public String getDownloadFileName() {
        return packageName + ".apk";
    }
}
