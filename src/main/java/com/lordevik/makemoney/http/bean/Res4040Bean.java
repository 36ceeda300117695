package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColumn;

import java.io.Serializable;

/**
 * 自拍任务(4040)
 */
public class Res4040Bean extends BaseBean implements Serializable {
    /**
     * All fields are Strings, so a numeric JSON value arrives as its text, e.g. 5 becomes "5".
     */
    @JsonColumn(name = "task_id")
    public String task_id;

    @JsonColumn(name = "task_name")
    public String task_name;

    @JsonColumn(name = "task_money")
    public String task_money;

    @JsonColumn(name = "task_num")
    public String task_num;

    @JsonColumn(name = "task_desc")
    public String task_desc;

    @JsonColumn(name = "task_remind")
    public String task_remind;
}
