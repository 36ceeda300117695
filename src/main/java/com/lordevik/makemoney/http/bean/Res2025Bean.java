package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColumn;

import java.util.List;

/**
 * 提现记录(2025): count为总条数, list为本页记录
 */
public class Res2025Bean extends BaseBean {
    @JsonColumn(name = "count")
    public int count;

    /**
     * Items reuse this class, so their own count and list stay unset unless sent.
     */
    @JsonColumn(name = "list")
    public List<Res2025Bean> list;

    @JsonColumn(name = "desc")
    public String desc;

    @JsonColumn(name = "money")
    public int money;

    @JsonColumn(name = "date")
    public String date;
}
