package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColumn;

/**
 * 我的收益汇总(2030), 单位为分
 */
public class Res2030Bean extends BaseBean {
    /**
     * All five are ints; a missing key leaves 0, so an absent income reads as zero.
     */
    @JsonColumn(name = "active_income")
    public int active_income;

    @JsonColumn(name = "rreward_income")
    public int rreward_income;

    @JsonColumn(name = "apprent_income")
    public int apprent_income;

    @JsonColumn(name = "apprentshare_income")
    public int apprentshare_income;

    @JsonColumn(name = "spy_income")
    public int spy_income;
}
