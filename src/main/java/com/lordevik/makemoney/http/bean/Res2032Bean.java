package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColumn;

/**
 * 版本信息(2032)
 */
public class Res2032Bean extends BaseBean {
    @JsonColumn(name = "versionCode")
    public int versionCode;

    /**
     * Stays 0 when the key is missing or JSON null.
     */
    @JsonColumn(name = "update")
    public int update;

    @JsonColumn(name = "version")
    public String version;

    @JsonColumn(name = "desc")
    public String desc;

    @JsonColumn(name = "url")
    public String url;
}
