package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColunm;

import java.io.Serializable;

/**
 * 自拍任务(4040)
 */
public class Res4040Bean extends BaseBean implements Serializable {
    @JsonColunm(name = "task_id")
    public String task_id;

    @JsonColunm(name = "task_name")
    public String task_name;

    @JsonColunm(name = "task_money")
    public String task_money;

    @JsonColunm(name = "task_num")
    public String task_num;

    @JsonColunm(name = "task_desc")
    public String task_desc;

    @JsonColunm(name = "task_remind")
    public String task_remind;
}
