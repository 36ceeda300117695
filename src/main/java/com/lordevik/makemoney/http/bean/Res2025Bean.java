package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColunm;

import java.util.List;

/**
 * 提现记录(2025): count为总条数, list为本页记录
 */
public class Res2025Bean extends BaseBean {
    @JsonColunm(name = "count")
    public int count;

    @JsonColunm(name = "list")
    public List<Res2025Bean> list;

    @JsonColunm(name = "desc")
    public String desc;

    @JsonColunm(name = "money")
    public int money;

    @JsonColunm(name = "date")
    public String date;
}
