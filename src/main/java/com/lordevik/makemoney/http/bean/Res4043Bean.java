/*
 * Decodes invite earnings from action 4043; the same type serves both the totals and, through
 * list, each row.
 */
package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColumn;

import java.util.List;

/*
 * 我的邀请收益
 * */

public class Res4043Bean extends BaseBean {
    // 累积
    @JsonColumn(name = "money")
    public int money;

    // 日期
    @JsonColumn(name = "date")
    public String date;

    // 人次
    @JsonColumn(name = "count")
    public int count;

    // 姓名
    @JsonColumn(name = "name")
    public String name;

    @JsonColumn(name = "list")
    public List<Res4043Bean> list;
}
