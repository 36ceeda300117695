package com.lordevik.makemoney.adapter;

import com.lordevik.makemoney.http.bean.Res2027Bean;

import java.util.List;

/**
 * 徒弟提成(2028)
 */
public class ApprenticeDeductAdapter extends IncomeRecordAdapter {

    /**
     * Rows are bound by IncomeRecordAdapter; this subclass only names the list.
     */
    public ApprenticeDeductAdapter(List<Res2027Bean> data) {
        super(data);
    }
}
