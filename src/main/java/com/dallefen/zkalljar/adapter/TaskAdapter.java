package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallefen.zkalljar.model.Transaction;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.List;

/**
 * List adapter for Transaction rows; the sequence number picks which fields fill the shared row
 * layout.
 */
public final class TaskAdapter extends BaseAdapter {

    private Context context;
    private List<Transaction> items;

    public TaskAdapter(Context context, List<Transaction> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and id 0 for every row, so callers must read the list directly.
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
            holder = new TaskViewHolder(this);
            // Reuses the forward row layout and its view ids.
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
        
        Transaction route = items.get(position);
        // Values 1 and 4 share one layout branch; values outside 1 to 5 leave recycled views
        // showing the previous row's content.
        if (route.getSequenceNumber()==1 ||route.getSequenceNumber()==4 ) {
            holder.name.setText(route.getCardholderName());
            // Set the tag before loading so a late image for a recycled row is skipped.
            holder.icon.setTag(route.getIssuerCode());
            loadImage(holder.icon, route.getIssuerCode());
            holder.scan.setText(route.getMerchantId());
            // Tip amount and terminal id are joined with no separator.
            holder.count.setText(route.getTipAmount()+route.getTerminalId());
            holder.action.setText("下载");
            holder.badge.setVisibility(View.GONE);

		} else  if(route.getSequenceNumber()==2) {
            // A status code of 0 shows the badge and the repeat label; any other status shows the
            // plain label.
            if (route.getStatusCode() == 0) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setImageResource(ResourceUtils.getResourceId(context, "drawable", "zk_yzf"));
                holder.action.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_round_time"));
                holder.action.setText("再转发");

            } else {
                holder.badge.setVisibility(View.GONE);
                holder.action.setText("转发");
                holder.action.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_round_button"));
            }
            holder.icon.setTag(route.getId());
            loadImage(holder.icon, route.getId());
            holder.name.setText(route.getCardBrand());
            holder.count.setText("剩余: " + route.getRetryCount());
            // Range lower bound is 70 percent of the tip, cut toward zero: a tip of 10 gives 7, so
            // the text reads 7-10.
            String red = "<font color='#3b82cc'>" + (int)(0.7*route.getTipAmount()) + "-"+ route.getTipAmount() + "</font>";
            String gray = "<font color='#676767'>" + route.getTerminalId() + "</font>";
            // Html.fromHtml turns the font tags into colored spans for the TextView.
            holder.scan.setText(Html.fromHtml("<font color='#676767'>浏览奖励: </font>" + red + gray));
        }else if(route.getSequenceNumber()==3) {
        	holder.name.setText(route.getResponseCode());
            holder.icon.setTag(route.getId());
            loadImage(holder.icon, route.getId());
            holder.scan.setText("任务奖励："+route.getTipAmount()+route.getTerminalId());
            holder.count.setText("剩余："+route.getTimeoutSeconds());
            holder.action.setText("查看");
            holder.badge.setVisibility(View.GONE);
		}else if(route.getSequenceNumber()==5){
			  // An exponent of exactly 2 shows the badge, the same rule as the forward adapter's
			  // days value.
			  if (route.getExponent() == 2) {
		        	holder.badge.setVisibility(View.VISIBLE);
		        	// Unlike the status branch, this sets the badge background, not its image.
		        	holder.badge.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_ywc"));
		        	holder.action.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_round_time"));
				} else {
					holder.badge.setVisibility(View.GONE);
					holder.action.setBackgroundResource(ResourceUtils.getResourceId(context, "drawable", "zk_round_button"));
				}
		        holder.icon.setTag(route.getId());
		        loadImage(holder.icon, route.getId());
		        holder.name.setText(route.getMemo());
		        holder.count.setText(route.getTipAmount()+route.getTerminalId());
		        holder.scan.setText(route.getNotes());
		        holder.action.setText("点击");
		}
        
        return convertView;
    }

    /**
     * One uncached background download per bind.
     */
    private void loadImage(ImageView imageView, String url) {

        new TaskImageLoader(this, imageView, url).execute(new String[]{url});
    }
}
