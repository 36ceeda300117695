package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColumn;

/**
 * 应用行为上报(2022)、应用收益(2023/2035)
 */
public class Res2022Bean extends BaseBean {
    @JsonColumn(name = "evt_id")
    public int evt_id;

    /**
     * Float field: JsonUtil parses it from the value's text form.
     */
    @JsonColumn(name = "money")
    public float money;
}
