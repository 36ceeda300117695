package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallefen.zkalljar.ad.AdItem;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.List;

/**
 * List adapter for native ads; each row is inflated fresh on every call.
 */
public final class NativeAdAdapter extends BaseAdapter {
	private Context context;
	private List<AdItem> items;
	
	public NativeAdAdapter(Context con, List<AdItem> data) {
		this.context = con;
		this.items = data;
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
		convertView = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_nativead"), null);
		TextView title = (TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_natvieTitle"));
		ImageView img = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_natvieImg"));
		try {
			Log.e("adlog", "url : " + items.get(position).getImageUrl());
			// The icon is loaded from getImageUrl, and getContent is appended to the title
			// text.
			loadImage(img, items.get(position).getImageUrl());
			
			title.setText(items.get(position).getTitle()+" "+ items.get(position).getContent());
			// Only reported when the row is the next one being added to the parent; any exception
			// in binding is caught and logged.
			if (parent.getChildCount() == position) {
				items.get(position).reportImpression();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return convertView;
	}
	
	private void loadImage(ImageView v, String url) {
		new NativeAdImageTask(this, v, url).execute(url);
	}

}
