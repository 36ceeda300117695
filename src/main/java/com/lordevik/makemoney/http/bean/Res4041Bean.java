/*
 * Holds one drawing from action 4041; list nests further entries of the same type.
 */
package com.lordevik.makemoney.http.bean;

import android.graphics.Bitmap;

import com.lordevik.makemoney.http.json.JsonColumn;

import java.io.Serializable;
import java.util.List;

public class Res4041Bean extends BaseBean implements Serializable {
    // 图纸id
    @JsonColumn(name = "ph_id")
    public String ph_id;

    // 图纸名称
    @JsonColumn(name = "ph_name")
    public String ph_name;

    // 图纸描述
    @JsonColumn(name = "ph_desc")
    public String ph_desc;

    // 图纸下载地址
    @JsonColumn(name = "ph_url")
    public String ph_url;

    // 发放任务id
    @JsonColumn(name = "ph_task_id")
    public String ph_task_id;

    @JsonColumn(name = "ph_code")
    public String ph_code;

    /**
     * imagePath and bitmap have no JsonColumn, unlike the other fields.
     */
    public String imagePath;
    public Bitmap bitmap;

    @JsonColumn(name = "list")
    public List<Res4041Bean> list;
}
