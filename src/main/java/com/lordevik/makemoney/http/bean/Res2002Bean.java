package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColumn;

/**
 * 用户信息(2002/2005), 金额单位为分
 */
public class Res2002Bean extends BaseBean {
    @JsonColumn(name = "uId")
    public String uId;

    @JsonColumn(name = "nickName")
    public String nickName;

    @JsonColumn(name = "logo")
    public String logo;

    /**
     * Amounts are whole fen in int; e.g. money 1234 is 12.34元.
     */
    @JsonColumn(name = "money")
    public int money;

    @JsonColumn(name = "total_income")
    public int total_income;

    @JsonColumn(name = "today_income")
    public int today_income;

    @JsonColumn(name = "add_money")
    public int add_money;

    @JsonColumn(name = "img")
    public String img;

    @JsonColumn(name = "user_gl")
    public String user_gl;

    @JsonColumn(name = "qq_help")
    public String qq_help;

    @JsonColumn(name = "qrcode")
    public String qrcode;

    @JsonColumn(name = "zhongyi_open")
    public int zhongyi_open;

    @JsonColumn(name = "wx_desc")
    public String wx_desc;

    @JsonColumn(name = "wx_limit_desc")
    public String wx_limit_desc;

    @JsonColumn(name = "wx_icon")
    public String wx_icon;

    @JsonColumn(name = "wx_icon_code")
    public String wx_icon_code;
}
