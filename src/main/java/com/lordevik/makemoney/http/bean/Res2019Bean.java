package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColunm;

/**
 * 渠道信息(2019)、渠道点击奖励(2020)、积分兑换(2033)
 */
public class Res2019Bean extends BaseBean {
    @JsonColunm(name = "is_click_limit")
    public int is_click_limit;

    @JsonColunm(name = "url")
    public String url;

    @JsonColunm(name = "time")
    public int time;

    @JsonColunm(name = "money")
    public float money;
}
