/*
 * Binds ForwardItem records to forward rows, reusing child views through a ForwardViewHolder2 kept
 * in each recycled row's tag. Each bind picks the badge and button style from the forward state,
 * starts a ForwardImageTask for the icon, and builds an HTML-colored reward line. The icon's tag
 * is set to its URL first, so a download that finishes after the row is rebound is discarded.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallefen.zkalljar.model.ForwardItem;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.List;

public final class ForwardAdapter2 extends BaseAdapter {
	private Context context;
	private List<ForwardItem> items;
	
	public ForwardAdapter2(Context con, List<ForwardItem> data) {
		context = con;
		items = data;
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
		ForwardViewHolder2 holder = null;
		if(convertView == null) {
			holder = new ForwardViewHolder2(this);
			convertView = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_forward"), null);
			holder.icon = (ImageView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_icon"));
			holder.badge = (ImageView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_yzf"));
			holder.name = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_name"));
			holder.scan = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_scan"));
			holder.button = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_bt"));
			holder.count = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_count"));
			convertView.setTag(holder);
		} else {
			holder = (ForwardViewHolder2)convertView.getTag();
		}
		
		ForwardItem item = items.get(position);
		// State 0: already forwarded, offer to forward again
		if(item.getForwardState() == 0) {
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(ResourceUtils.getResourceId(context, "drawable", "zk_yzf"));
			holder.button.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_round_time"));
			holder.button.setText("再转发");
		} else {
			// Both branches set the badge, the background and the text because a recycled row may
			// still carry the other state's look.
			holder.badge.setVisibility(View.GONE);
			holder.button.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_round_button"));
			holder.button.setText("转发");
		}
		// Must precede loadImage; ForwardImageTask compares this tag with its URL before setting
		// the bitmap.
		holder.icon.setTag(item.getIconUrl());
		loadImage(holder.icon, item.getIconUrl());
		holder.name.setText(item.getTitle());
		holder.count.setText("剩余: " + item.getRemaining());
		// The range runs from 70% of the reward, truncated by the int cast, up to the full reward;
		// e.g. a reward of 3 gives a lower bound of (int)2.1 = 2.
		String price1 = "<font color='#3b82cc'>" + (int)(0.7 * item.getReward()) + "-" + item.getReward() + "</font>";
		String price2 = "<font color='#676767'>" + item.getRewardUnit() + "</font>";
		// Html.fromHtml turns the font tags into colored spans: the label and unit grey, the range
		// blue.
		holder.scan.setText(Html.fromHtml("<font color='#676767'>浏览奖励: </font>" + price1 + price2));
		return convertView;
	}
	
	private void loadImage(ImageView view, String url) {
		new ForwardImageTask(this, view, url).execute(url);
	}

}
