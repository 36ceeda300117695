/*
 * Shows Profile entries as numbered steps, each with a rank, a name, a status label and a reward
 * suffixed with the unit passed to the constructor. getView inflates zk_item_downstep afresh on
 * every call and never uses convertView, so no styling carries over from one position to another.
 * That is what lets the in-progress branch change colours and background without the other
 * branches resetting them.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallefen.zkalljar.model.Profile;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public final class DownstepAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with its argument, so a null argument leaves items
     * null and getCount throws.
     */
    private List<Profile> items = new ArrayList<Profile>();
    private String unit;

    public DownstepAdapter(Context context, List<Profile> items, String unit) {
        this.context = context;
        this.items = items;
        this.unit = unit;
    }

    @Override  
    public int getCount() {
        return items.size();
    }  

    @Override  
    public Object getItem(int position) {
		return null;
    }  

    @Override  
    public long getItemId(int position) {
		return 0;
    }  

    @Override  
    public View getView(int position, View convertView, ViewGroup parent){
		convertView = View.inflate(this.context, ResourceUtils.getResourceId(this.context, "layout", "zk_item_downstep"), null);
		TextView rank = (TextView) convertView.findViewById(ResourceUtils.getResourceId(this.context, "id", "zk_ds_rank"));
		TextView name = (TextView) convertView.findViewById(ResourceUtils.getResourceId(this.context, "id", "zk_ds_name"));
		TextView statue = (TextView) convertView.findViewById(ResourceUtils.getResourceId(this.context, "id", "zk_ds_statue"));
		TextView money = (TextView) convertView.findViewById(ResourceUtils.getResourceId(this.context, "id", "zk_ds_money"));
		Profile profile = items.get(position);
		// A status of 0 marks the row done and 1 marks it in progress; any other value marks it not
		// done.
		int lixian = profile.getStatus();
		if (lixian == 0) {
    		// Rank is 1-based: position 0 shows 1 and position 4 shows 5.
    		rank.setText(String.valueOf((position + 1)));
    		name.setText(profile.getName());
    		statue.setText("已完成");
    		// The reward shows as "+" then money then unit, for example money 3 with unit "x"
    		// gives "+3x".
    		money.setText("+" + profile.getMoney() + unit);
		}else if (lixian==1) {
			// Only this branch restyles the row, giving the rank a background and all four views
			// one shared text colour.
			rank.setBackgroundResource(ResourceUtils.getResourceId(this.context, "drawable", "zk_download_pre_shape"));
			rank.setTextColor(Color.parseColor("#3b82cc"));
			name.setTextColor(Color.parseColor("#3b82cc"));
			statue.setTextColor(Color.parseColor("#3b82cc"));
			money.setTextColor(Color.parseColor("#3b82cc"));
			rank.setText(String.valueOf((position + 1)));
			name.setText(profile.getName());
			statue.setText("进行中");
			money.setText("+" + profile.getMoney() + unit);
		}else {
			// Every status other than 0 and 1, negative values included, lands here with default
			// styling.
			rank.setText(String.valueOf((position + 1)));
			name.setText(profile.getName());
			statue.setText("未完成");
			money.setText("+" + profile.getMoney() + unit);
		}
		return convertView;
    }
}
