package com.lordevik.makemoney.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordevik.makemoney.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a paged record list (item_record: title, date, amount). setData replaces the rows,
 * addData appends a page.
 */
public abstract class RecordListAdapter<T> extends BaseAdapter {

    /**
     * The adapter's own copy; later changes to the caller's list don't show until setData or
     * addData.
     */
    private final List<T> list = new ArrayList<>();

    public RecordListAdapter(List<T> data) {
        setData(data);
    }

    /**
     * Clearing and refilling go out as one notifyDataSetChanged.
     */
    public void setData(List<T> data) {
        list.clear();
        addData(data);
    }

    /**
     * Null adds nothing but still notifies; each call appends one page after the rows already
     * shown.
     */
    public void addData(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
        }
        bind(getItem(position), (TextView) convertView.findViewById(R.id.tv_record_title),
                (TextView) convertView.findViewById(R.id.tv_record_date),
                (TextView) convertView.findViewById(R.id.tv_record_money));
        return convertView;
    }

    /**
     * Called for every row, fresh or recycled, so it must set all three texts.
     */
    protected abstract void bind(T item, TextView title, TextView date, TextView money);
}
