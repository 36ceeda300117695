package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColunm;

/**
 * 版本信息(2032)
 */
public class Res2032Bean extends BaseBean {
    @JsonColunm(name = "versionCode")
    public int versionCode;

    @JsonColunm(name = "update")
    public int update;

    @JsonColunm(name = "version")
    public String version;

    @JsonColunm(name = "desc")
    public String desc;

    @JsonColunm(name = "url")
    public String url;
}
