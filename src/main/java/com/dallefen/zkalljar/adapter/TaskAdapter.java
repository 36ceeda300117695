/*
 * Reuses row views through a TaskViewHolder kept in each row's tag, inflating the zk_item_forward
 * layout only when no view is recycled. Once the holder is ready, getView branches on getJfqType.
 * Each branch tags the icon with an image URL, starts a TaskImageLoader, then writes the name,
 * description, count and button text from different WallTask fields. Types 2 and 5 also set the
 * button background, while types 1, 3 and 4 only hide the badge, so those rows keep whatever
 * background the recycled view last had.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.List;

/**
 * List adapter for WallTask rows; the task type (jfq_type) picks which fields fill the shared row
 * layout.
 */
public final class TaskAdapter extends BaseAdapter {

    private Context context;
    private List<WallTask> items;

    public TaskAdapter(Context context, List<WallTask> items) {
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
        TaskViewHolder holder;
        if (convertView == null)
        {
            // All six views are looked up by resource name once per inflated row, and later binds
            // reuse them.
            holder = new TaskViewHolder(this);
            convertView = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_forward"), null);
            holder.icon = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_icon"));
            holder.badge = (ImageView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_yzf"));
            holder.name = ((TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_name")));
            holder.scan = ((TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_scan")));
            holder.action = ((TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_bt")));
            holder.count = ((TextView) convertView.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_count")));
            convertView.setTag(holder);
        } else {
            holder = (TaskViewHolder) convertView.getTag();
        }
        Log.e("cai","zou l ");
        
        WallTask task = items.get(position);
        // Types 1 and 4 share one layout branch; values outside 1 to 5 leave recycled views
        // showing the previous row's content.
        if (task.getJfqType()==1 ||task.getJfqType()==4 ) {
            holder.name.setText(task.getAppName());
            // Each branch sets the tag before loadImage, so the loader's tag check passes only
            // while the row still shows this task.
            holder.icon.setTag(task.getIconUrl());
            loadImage(holder.icon, task.getIconUrl());
            holder.scan.setText(task.getShortDescription());
            // Price and currency are joined with no separator.
            holder.count.setText(task.getPrice()+task.getCurrency());
            holder.action.setText("下载");
            holder.badge.setVisibility(View.GONE);

		} else  if(task.getJfqType()==2) {
            // An islq of 0 shows the badge and the repeat label; any other value shows the
            // plain label.
            if (task.getIslq() == 0) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setImageResource(ResourceUtils.getResourceId(context, "drawable", "zk_yzf"));
                holder.action.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_round_time"));
                holder.action.setText("再转发");

            } else {
                holder.badge.setVisibility(View.GONE);
                holder.action.setText("转发");
                holder.action.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_round_button"));
            }
            // Types 2, 3 and 5 take the icon URL from getImg, while types 1 and 4 use getIconUrl.
            holder.icon.setTag(task.getImg());
            loadImage(holder.icon, task.getImg());
            holder.name.setText(task.getTxtName());
            // The count shows a fixed label followed by the value of getCount.
            holder.count.setText("剩余: " + task.getCount());
            // Range lower bound is 70 percent of the price, cut toward zero: a price of 10 gives 7, so
            // the text reads 7-10.
            String red = "<font color='#3b82cc'>" + (int)(0.7*task.getPrice()) + "-"+ task.getPrice() + "</font>";
            String gray = "<font color='#676767'>" + task.getCurrency() + "</font>";
            // Html.fromHtml turns the font tags into coloured spans: the label and currency share
            // one colour, and the range uses another.
            holder.scan.setText(Html.fromHtml("<font color='#676767'>浏览奖励: </font>" + red + gray));
        }else if(task.getJfqType()==3) {
        	// Type 3 reads getName and getRemaining, and puts the reward text in the scan view
        	// rather than the count view.
        	holder.name.setText(task.getName());
            holder.icon.setTag(task.getImg());
            loadImage(holder.icon, task.getImg());
            holder.scan.setText("任务奖励："+task.getPrice()+task.getCurrency());
            holder.count.setText("剩余："+task.getRemaining());
            holder.action.setText("查看");
            holder.badge.setVisibility(View.GONE);
		}else if(task.getJfqType()==5){
			  // A status of exactly 2 shows the badge, the same rule as the forward adapter's
			  // days value.
			  if (task.getStatus() == 2) {
		        	holder.badge.setVisibility(View.VISIBLE);
		        	// Unlike the islq branch, this sets the badge background, not its image.
		        	holder.badge.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_ywc"));
		        	holder.action.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_round_time"));
				} else {
					holder.badge.setVisibility(View.GONE);
					holder.action.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_round_button"));
				}
		        holder.icon.setTag(task.getImg());
		        loadImage(holder.icon, task.getImg());
		        // Type 5 fills the row the way ForwardAdapter fills a Route row: title, price plus
		        // currency, description and the same button label.
		        holder.name.setText(task.getTitle());
		        holder.count.setText(task.getPrice()+task.getCurrency());
		        holder.scan.setText(task.getDescription());
		        holder.action.setText("点击");
		}
        
        // The row is returned even when no branch matched.
        return convertView;
    }

    private void loadImage(ImageView imageView, String url) {

        // Each call starts a new task with the URL in a one-element array; nothing cancels an
        // earlier task for the same view.
        new TaskImageLoader(this, imageView, url).execute(new String[]{url});
    }
}
