/*
 * Binds Route entries to zk_item_forward rows, and each recycled row keeps a ForwardViewHolder in
 * its tag. For each bind, getView first sets badge visibility and button background from the
 * route's days value. It then starts a ForwardImageLoader for the icon and fills the name, count
 * and summary text plus a fixed button label. The route's getName value serves as the image URL:
 * it is written into the icon's tag and passed to the loader, which compares the two when the
 * download ends.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallefen.zkalljar.model.Route;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.List;

public final class ForwardAdapter extends BaseAdapter {

    private Context context;
    private List<Route> items;

    public ForwardAdapter(Context context, List<Route> items) {
        this.context = context;
        this.items = items;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ForwardViewHolder holder;
        // Ids are resolved by name through ResourceUtils only when a row is first inflated.
        if (convertView == null)
        {
            holder = new ForwardViewHolder(this);
            convertView = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_forward"), null);
            holder.icon = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_icon"));
            holder.badge = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_yzf"));
            holder.name = ((TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_name")));
            holder.scan = ((TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_scan")));
            holder.action = ((TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_bt")));
            holder.count = ((TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_count")));
            convertView.setTag(holder);
        } else {
            holder = (ForwardViewHolder) convertView.getTag();
        }

        Route route = items.get(position);
        // Both branches set visibility and button background, so a recycled row never keeps the
        // last route's badge visibility or button background. Only days equal to exactly 2 shows
        // the badge.
        if (route.getDays() == 2) {
        	holder.badge.setVisibility(View.VISIBLE);
        	holder.badge.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_ywc"));
        	holder.action.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_round_time"));
		} else {
			holder.badge.setVisibility(View.GONE);
			holder.action.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_round_button"));
		}
        // The tag must be written before loadImage so the task's URL still matches when it
        // finishes, unless the row is rebound in between.
        holder.icon.setTag(route.getName());
        loadImage(holder.icon, route.getName());
        holder.name.setText(route.getDescription());
        holder.count.setText(route.getPrice()+route.getCode());
        holder.scan.setText(route.getSummary());
        holder.action.setText("点击");
        return convertView;
    }

    private void loadImage(ImageView imageView, String url) {

        // Each call starts a separate AsyncTask with the URL wrapped in a one-element array, which
        // doInBackground reads back at index 0.
        new ForwardImageLoader(this, imageView, url).execute(new String[]{url});
    }

    /**
     * Swaps the backing list only; nothing here tells the widget to redraw.
     */
    private void setItems(List<Route> items) {
        this.items = items;
    }
}
