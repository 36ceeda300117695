package com.lordevik.makemoney.adapter;

import android.widget.TextView;

import com.lordevik.makemoney.http.bean.Res4043Bean;
import com.lordevik.makemoney.http.util.MoneyFormatter;

import java.util.List;

/**
 * 特工收益(4043): name, date with the number of people, and the amount.
 */
public class SpyEarningsAdapter extends RecordListAdapter<Res4043Bean> {

    public SpyEarningsAdapter(List<Res4043Bean> data) {
        super(data);
    }

    @Override
    protected void bind(Res4043Bean item, TextView title, TextView date, TextView money) {
        title.setText(item.name);
        // Reads as "<date>  3人次": two spaces, then the count.
        date.setText(item.date + "  " + item.count + "人次");
        money.setText(MoneyFormatter.format(item.money) + "元");
    }
}
