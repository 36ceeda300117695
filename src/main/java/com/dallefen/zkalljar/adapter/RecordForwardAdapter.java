/*
 * Shows TaskItem records as rows of time, content, money and review status. It reuses each
 * recycled row's child views through a RecordForwardViewHolder kept in the row's tag.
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

public final class RecordForwardAdapter extends BaseAdapter {
	private Context context;
	private List<TaskItem> items;
	
	public RecordForwardAdapter(Context con, List<TaskItem> data) {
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
		RecordForwardViewHolder holder = null;
		// Only a new row is inflated and its views looked up; a recycled row returns its holder
		// from the tag.
		if(convertView == null) {
			convertView = View.inflate(context,  ResourceUtils.getResourceId(context, "layout", "zk_item_record_forward"), null);
			holder = new RecordForwardViewHolder(this);
			holder.time = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_rf_time"));
			holder.content = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_rf_content"));
			holder.money = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_rf_money"));
			holder.status = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_rf_statue"));
			convertView.setTag(holder);
		} else {
			holder = (RecordForwardViewHolder)convertView.getTag();
		}
		
		TaskItem item = items.get(position);
		holder.time.setText(item.getTime());
		holder.content.setText(item.getContent());
		// Money is prefixed with a plus sign, e.g. 5 shows as "+5".
		holder.money.setText("+" + item.getMoney());
		// Status 1 reads as reviewed; every other value, including 0, reads as pending review.
		// Both branches set the text because the row may be recycled.
		if(item.getStatus() == 1) {
			holder.status.setText("已审核");
		} else {
			holder.status.setText("待审核");
		}
		return convertView;
	}

}
