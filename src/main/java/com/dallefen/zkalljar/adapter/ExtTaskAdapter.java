/*
 * Shows a list of images in one of two modes. Mode 1 displays ready Bitmaps from the first list,
 * and mode 2 downloads each entry of the URL list with ExtTaskImageTask. Any other mode yields an
 * empty list.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.List;

public final class ExtTaskAdapter extends BaseAdapter {
	private Context context;
	private List<Bitmap> bitmaps;
	private List<String> urls;
	private int mode;
	
	public ExtTaskAdapter(Context con, List<Bitmap> data0, List<String> data1, int mode) {
		context = con;
		bitmaps = data0;
		urls = data1;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// Only the list for the active mode is read, so the other list is never touched; e.g. mode
		// 2 with three URLs gives 3.
		return mode == 1 ? bitmaps.size() : mode == 2 ? urls.size() : 0;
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
		// A new row is inflated on every call, so each download writes into a view that no other
		// position shares.
		View view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_exptask"), null);
		ImageView img = (ImageView)view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_ext_task_img"));
		
		if(mode == 1) {
			img.setImageBitmap(bitmaps.get(position));
		} else if(mode == 2) {
			loadImage(img, urls.get(position));
		}
		
		return view;
	}
	
	private void loadImage(ImageView v, String url) {
		new ExtTaskImageTask(this, v, url).execute();
	}

}
