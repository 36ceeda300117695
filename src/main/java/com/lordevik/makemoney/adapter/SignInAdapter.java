package com.lordevik.makemoney.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordevik.makemoney.R;

import java.util.List;

/**
 * The cells of the sign-in grids: one money text each; today's cells and tomorrow's differ in colour.
 */
public class SignInAdapter extends BaseAdapter {

    private List<String> moneys;
    private boolean isToday;

    public SignInAdapter(List<String> moneys, boolean isToday) {
        this.moneys = moneys;
        this.isToday = isToday;
    }

    @Override
    public int getCount() {
        return moneys.size();
    }

    @Override
    public String getItem(int position) {
        return moneys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of item_signin must be a TextView, or this cast throws.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signin, parent, false);
            // Set only at inflation; isToday is fixed per adapter, so recycled cells already carry
            // the right colour.
            cell.setBackgroundResource(isToday ? R.color.trial_signin_today : R.color.trial_signin_tomorrow);
        }
        cell.setText(moneys.get(position));
        return cell;
    }
}
