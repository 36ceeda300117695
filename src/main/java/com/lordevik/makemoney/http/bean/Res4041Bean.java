package com.lordevik.makemoney.http.bean;

import android.graphics.Bitmap;

import com.lordevik.makemoney.http.json.JsonColunm;

import java.io.Serializable;
import java.util.List;

public class Res4041Bean extends BaseBean implements Serializable {
    // 图纸id
    @JsonColunm(name = "ph_id")
    public String ph_id;

    // 图纸名称
    @JsonColunm(name = "ph_name")
    public String ph_name;

    // 图纸描述
    @JsonColunm(name = "ph_desc")
    public String ph_desc;

    // 图纸下载地址
    @JsonColunm(name = "ph_url")
    public String ph_url;

    // 发放任务id
    @JsonColunm(name = "ph_task_id")
    public String ph_task_id;

    @JsonColunm(name = "ph_code")
    public String ph_code;

    public String imagePath;
    public Bitmap bitmap;

    @JsonColunm(name = "list")
    public List<Res4041Bean> list;
}
