package com.lordevik.makemoney.http.bean;

import com.lordevik.makemoney.http.json.JsonColumn;

/**
 * 提现(2024), 金额单位为分
 */
public class Res2024Bean extends BaseBean {
    /**
     * A fractional JSON value is truncated toward zero when read.
     */
    @JsonColumn(name = "amount")
    public int amount;
}
