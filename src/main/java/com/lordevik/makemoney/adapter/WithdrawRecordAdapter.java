package com.lordevik.makemoney.adapter;

import android.widget.TextView;

import com.lordevik.makemoney.http.bean.Res2025Bean;
import com.lordevik.makemoney.http.util.MoneyFormatter;

import java.util.List;

/**
 * 提现记录(2025)
 */
public class WithdrawRecordAdapter extends RecordListAdapter<Res2025Bean> {

    public WithdrawRecordAdapter(List<Res2025Bean> data) {
        super(data);
    }

    @Override
    protected void bind(Res2025Bean item, TextView title, TextView date, TextView money) {
        title.setText(item.desc);
        date.setText(item.date);
        // Same row shape as the income lists, for Res2025Bean.
        money.setText(MoneyFormatter.format(item.money) + "元");
    }
}
