package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColumn;

/**
 * 渠道信息(2019)、渠道点击奖励(2020)、积分兑换(2033)
 */
public class Res2019Bean extends BaseBean {
    /**
     * Read as an int; a numeric string such as "2" is also accepted.
     */
    @JsonColumn(name = "is_click_limit")
    public int is_click_limit;

    @JsonColumn(name = "url")
    public String url;

    @JsonColumn(name = "time")
    public int time;

    /**
     * Parsed from the value's text, so both 1.5 and "1.5" are accepted.
     */
    @JsonColumn(name = "money")
    public float money;
}
