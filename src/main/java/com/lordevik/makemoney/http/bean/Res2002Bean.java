package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColunm;

/**
 * 用户信息(2002/2005), 金额单位为分
 */
public class Res2002Bean extends BaseBean {
    @JsonColunm(name = "uId")
    public String uId;

    @JsonColunm(name = "nickName")
    public String nickName;

    @JsonColunm(name = "logo")
    public String logo;

    @JsonColunm(name = "money")
    public int money;

    @JsonColunm(name = "total_income")
    public int total_income;

    @JsonColunm(name = "today_income")
    public int today_income;

    @JsonColunm(name = "add_money")
    public int add_money;

    @JsonColunm(name = "img")
    public String img;

    @JsonColunm(name = "user_gl")
    public String user_gl;

    @JsonColunm(name = "qq_help")
    public String qq_help;

    @JsonColunm(name = "qrcode")
    public String qrcode;

    @JsonColunm(name = "zhongyi_open")
    public int zhongyi_open;

    @JsonColunm(name = "wx_desc")
    public String wx_desc;

    @JsonColunm(name = "wx_limit_desc")
    public String wx_limit_desc;

    @JsonColunm(name = "wx_icon")
    public String wx_icon;

    @JsonColunm(name = "wx_icon_code")
    public String wx_icon_code;
}
