/*
 * Result of submitting a task through action 4042: the submission id, a returned url and the
 * reward money as a float.
 */
package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColumn;

import java.io.Serializable;

public class Res4042Bean extends BaseBean implements Serializable {
    @JsonColumn(name = "id")
    // 提交入伍信息的id
    public String id;

    @JsonColumn(name = "url")
    // 返回字段,参军图纸url地址
    public String url;

    // 参军+调研任务奖励
    @JsonColumn(name = "money")
    public float money;
}
