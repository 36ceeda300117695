package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColunm;

import java.util.List;

/*
 * 我的邀请收益
 * */

public class Res4043Bean extends BaseBean {
    // 累积
    @JsonColunm(name = "money")
    public int money;

    // 日期
    @JsonColunm(name = "date")
    public String date;

    // 人次
    @JsonColunm(name = "count")
    public int count;

    // 姓名
    @JsonColunm(name = "name")
    public String name;

    @JsonColunm(name = "list")
    public List<Res4043Bean> list;
}
