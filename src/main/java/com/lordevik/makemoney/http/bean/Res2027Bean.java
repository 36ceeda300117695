package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColunm;

import java.util.List;

/**
 * 收益记录(2026-2029): count为总条数, list为本页记录
 */
public class Res2027Bean extends BaseBean {
    @JsonColunm(name = "count")
    public int count;

    @JsonColunm(name = "list")
    public List<Res2027Bean> list;

    @JsonColunm(name = "desc")
    public String desc;

    @JsonColunm(name = "money")
    public int money;

    @JsonColunm(name = "date")
    public String date;
}
