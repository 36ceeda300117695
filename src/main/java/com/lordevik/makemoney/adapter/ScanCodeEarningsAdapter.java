package com.lordevik.makemoney.adapter;

import com.lordevik.makemoney.http.bean.Res2027Bean;

import java.util.List;

/**
 * 扫码奖励(2029)
 */
public class ScanCodeEarningsAdapter extends IncomeRecordAdapter {

    /**
     * Rows are bound by IncomeRecordAdapter; only the list differs.
     */
    public ScanCodeEarningsAdapter(List<Res2027Bean> data) {
        super(data);
    }
}
