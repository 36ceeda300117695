package com.lordevik.makemoney.adapter;

import com.lordevik.makemoney.http.bean.Res2027Bean;

import java.util.List;

/**
 * 收徒奖励(2026)
 */
public class RecruitEarningsAdapter extends IncomeRecordAdapter {

    /**
     * Rows are bound by IncomeRecordAdapter; only the list differs.
     */
    public RecruitEarningsAdapter(List<Res2027Bean> data) {
        super(data);
    }
}
