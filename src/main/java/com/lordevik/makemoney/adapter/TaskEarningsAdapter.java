package com.lordevik.makemoney.adapter;

import com.lordevik.makemoney.http.bean.Res2027Bean;

import java.util.List;

/**
 * 任务收益(2027)
 */
public class TaskEarningsAdapter extends IncomeRecordAdapter {

    public TaskEarningsAdapter(List<Res2027Bean> data) {
        super(data);
    }
}
