package com.lordevik.makemoney.http.bean;

/**
 * 试玩应用的状态, AdBean.appStatus存其ordinal
 */
public enum AppStatus {
    /**
     * AdBean.appStatus stores the ordinal, so reordering these changes what stored statuses mean.
     */
    NOT_INSTALL("下载"),
    UPDATEABLE("更新"),
    PAUSE("继续"),
    SIGNINED("已签到"),
    NOSIGNIN("签到"),
    DOWNLOADING("暂停"),
    DOWNLOADED("安装"),
    INSTALLED("已安装");

    public String label;

    AppStatus(String label) {
        this.label = label;
    }
}
