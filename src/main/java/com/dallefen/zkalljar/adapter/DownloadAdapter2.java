/*
 * Fills download-style list rows from OrderDetail records. It reuses each recycled row's child
 * views through a DownloadViewHolder2 kept in the row's tag. Each bind sets the texts and starts a
 * DownloadIconTask, whose bitmap is applied only if the icon's tag still holds the same order
 * number.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallefen.zkalljar.model.OrderDetail;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.List;

public final class DownloadAdapter2 extends BaseAdapter {
	private Context context;
	private List<OrderDetail> items;
	
	private DownloadAdapter2(Context con, List<OrderDetail> data) {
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
		DownloadViewHolder2 holder = null;
		// Only a new row is inflated and its views looked up by resource name; a recycled row
		// takes its holder from the tag.
		if(convertView == null) {
			holder = new DownloadViewHolder2(this);
			convertView = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_download"), null);
			holder.icon = (ImageView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_icon"));
			holder.name = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_name"));
			holder.desc = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_des"));
			holder.money = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_money"));
			holder.size = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_size"));
			holder.button = (TextView)convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_bt"));
			convertView.setTag(holder);
		} else {
			holder = (DownloadViewHolder2)convertView.getTag();
		}
		
		OrderDetail item = items.get(position);
		holder.name.setText(item.getPaymentMethod());
		// Set before the task starts so DownloadIconTask can drop a bitmap that arrives after this
		// row was rebound to another item.
		holder.icon.setTag(item.getOrderNo());
		loadImage(holder.icon, item.getOrderNo());
		holder.desc.setText("任务奖励：" + item.getStatus() + item.getCurrency());
		// INVISIBLE hides the size text but keeps its space in the layout.
		holder.size.setVisibility(View.INVISIBLE);
		holder.money.setText("剩余：" + item.getDiscount());
		holder.button.setText("查看");
		return convertView;
	}
	
	private void loadImage(ImageView view, String url) {
		new DownloadIconTask(this, view, url).execute(url);
	}

}
