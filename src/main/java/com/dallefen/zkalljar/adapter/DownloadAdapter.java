/*
 * Shows a list of DownloadItem rows, reusing each row view together with a DownloadViewHolder kept
 * in its tag. getView inflates zk_item_download only for new rows and resolves layout and view ids
 * by name through ResourceUtils. It then fills the name, description, size and reward text and
 * starts a DownloadImageLoader for the icon. The icon's tag carries the URL being loaded, which
 * lets a finished download tell whether the view still shows the same item.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallefen.zkalljar.model.DownloadItem;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.List;

public final class DownloadAdapter extends BaseAdapter {

    private Context context;
    private List<DownloadItem> items;

    private DownloadAdapter(Context context, List<DownloadItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override  
    public int getCount() { 
        // The count reads the constructor's list on each call; no copy is taken.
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
    	DownloadViewHolder holder;
    	// Only a null convertView gets a new layout and holder; a recycled view already carries
    	// its holder in the tag set below.
    	if (convertView == null) {
    		
    		holder = new DownloadViewHolder(this);
    		convertView = View.inflate(this.context, ResourceUtils.getResourceId(this.context, "layout", "zk_item_download"), null);
    		holder.icon = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(this.context, "id", "zk_dl_icon"));
    		holder.name = (TextView) convertView.findViewById(ResourceUtils.getResourceId(this.context, "id", "zk_dl_name"));
    		holder.description = (TextView) convertView.findViewById(ResourceUtils.getResourceId(this.context, "id", "zk_dl_des"));
    		holder.money = (TextView) convertView.findViewById(ResourceUtils.getResourceId(this.context, "id", "zk_dl_money"));
    		holder.size = (TextView) convertView.findViewById(ResourceUtils.getResourceId(this.context, "id", "zk_dl_size"));
    		convertView.setTag(holder); 
		}else {  
			holder = (DownloadViewHolder)convertView.getTag(); 
		}
    	DownloadItem item = items.get(position);
    	holder.name.setText(item.getName());
    	// The URL must be tagged before loading starts, because the loader compares the tag with
    	// its URL and skips the bitmap if a later bind has changed it.
    	holder.icon.setTag(item.getIconUrl());
    	loadImage(holder.icon, item.getIconUrl());
    	holder.description.setText(item.getDescription());
    	holder.size.setText(item.getSize());
    	holder.money.setText(item.getReward() + item.getUnit());
		return convertView;
    }

	private void loadImage(ImageView imageView, String url) {

		new DownloadImageLoader(this, imageView, url).execute(new String[]{url});
	}  

}
