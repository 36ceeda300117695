package com.lordevik.makemoney.adapter;

import android.widget.TextView;

import com.lordevik.makemoney.http.bean.Res2027Bean;
import com.lordevik.makemoney.http.util.MoneyFormatter;

import java.util.List;

/**
 * Rows of the income lists (2026 to 2029): what was earned, when, and how much.
 */
public class IncomeRecordAdapter extends RecordListAdapter<Res2027Bean> {

    public IncomeRecordAdapter(List<Res2027Bean> data) {
        super(data);
    }

    @Override
    protected void bind(Res2027Bean item, TextView title, TextView date, TextView money) {
        title.setText(item.desc);
        date.setText(item.date);
        // The amount goes through MoneyFormatter and gets the 元 suffix; a null desc or date shows
        // as empty text.
        money.setText(MoneyFormatter.format(item.money) + "元");
    }
}
