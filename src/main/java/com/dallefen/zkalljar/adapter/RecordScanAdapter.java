/*
 * Shows TaskItem records as rows of content and a plus-prefixed money amount. A row is inflated
 * only when none is recycled; otherwise the RecordScanViewHolder stored in its tag is reused.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallefen.zkalljar.model.TaskItem;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.List;

public final class RecordScanAdapter extends BaseAdapter {
	private Context context;
	private List<TaskItem>items;
	
	public RecordScanAdapter(Context con, List<TaskItem> data) {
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
		RecordScanViewHolder holder = null;
		// A new row is inflated and its two views found once; later binds only reset their text.
		if(convertView == null) {
			convertView = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_record_scan"), null);
			holder = new RecordScanViewHolder(this);
			holder.content = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_rs_content"));
			holder.money = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_rs_money"));
			convertView.setTag(holder);
		} else {
			holder = (RecordScanViewHolder)convertView.getTag();
		}
		
		TaskItem item = items.get(position);
		holder.content.setText(item.getContent());
		// For example, money 12 shows as "+12"; unlike RecordForwardAdapter, no time or status is
		// shown.
		holder.money.setText("+" + item.getMoney());
		return convertView;
	}

}
