package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColunm;

/**
 * 我的收益汇总(2030), 单位为分
 */
public class Res2030Bean extends BaseBean {
    @JsonColunm(name = "active_income")
    public int active_income;

    @JsonColunm(name = "rreward_income")
    public int rreward_income;

    @JsonColunm(name = "apprent_income")
    public int apprent_income;

    @JsonColunm(name = "apprentshare_income")
    public int apprentshare_income;

    @JsonColunm(name = "spy_income")
    public int spy_income;
}
