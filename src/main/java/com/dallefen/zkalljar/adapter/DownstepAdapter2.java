/*
 * Renders each Profile as a numbered step row whose status label and colors depend on getStatus.
 * Every call inflates a new row and ignores convertView, so styling applied for one status never
 * carries into a row showing another.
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

/**
 * List adapter for step rows; the status text follows each Profile's getStatus value.
 */
public final class DownstepAdapter2 extends BaseAdapter {
	private Context context;
	private List<Profile> items = new ArrayList<Profile>();
	private String unit;
	
	/**
	 * unit is appended after each amount, e.g. money "3" and unit "元" give "+3元".
	 */
	public DownstepAdapter2(Context con, List<Profile> data, String unit) {
		context = con;
		items = data;
		this.unit = unit;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Not reusing convertView keeps case 1's blue colors and background from leaking onto
		// other rows, at the cost of one inflate and four lookups per call.
		View view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_downstep"), null);
		TextView tv_rank = (TextView)view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_ds_rank")),
				tv_name = (TextView)view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_ds_name")),
				tv_statue = (TextView)view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_ds_statue")),
				tv_money = (TextView)view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_ds_money"));
		
		
		Profile item = items.get(position);
		// 1 is in progress (whole row blue, highlighted rank), 2 is pending review (only the
		// status blue), 3 is approved, 4 is failed.
		switch (item.getStatus()) {
		case 1:
			tv_rank.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_download_pre_shape"));
			tv_rank.setTextColor(Color.parseColor("#3b82cc"));
			tv_name.setTextColor(Color.parseColor("#3b82cc"));
			tv_statue.setTextColor(Color.parseColor("#3b82cc"));
			tv_money.setTextColor(Color.parseColor("#3b82cc"));
			// Rank is one-based: position 0 shows "1".
			tv_rank.setText(String.valueOf(position + 1));
			tv_name.setText(item.getName());
			tv_statue.setText("进行中");
			tv_money.setText("+" + item.getMoney() + unit);
			break;
			
		case 2:
			tv_rank.setText(String.valueOf(position + 1));
			tv_name.setText(item.getName());
			// Only the status text turns blue here; the other views keep the layout's default
			// colors because the row is freshly inflated.
			tv_statue.setTextColor(Color.parseColor("#3b82cc"));
			tv_statue.setText("待审核");
			tv_money.setText("+" + item.getMoney() + unit);
			break;
			
		case 3:
			tv_rank.setText(String.valueOf(position + 1));
			tv_name.setText(item.getName());
			tv_statue.setText("审核通过");
			tv_money.setText("+" + item.getMoney() + unit);
			break;
			
		case 4:
			tv_rank.setText(String.valueOf(position + 1));
			tv_name.setText(item.getName());
			tv_statue.setText("审核失败");
			tv_money.setText("+" + item.getMoney() + unit);
			break;
		
		// Any status other than 1 to 4 lands here and is labelled unfinished.
		default:
			tv_rank.setText(String.valueOf(position + 1));
			tv_name.setText(item.getName());
			tv_statue.setText("未完成");
			tv_money.setText("+" + item.getMoney() + unit);
			break;
		}
		
		return view;
	}

}
