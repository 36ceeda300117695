/*
 * Lays out up to three groups of rows (download, browse and forward items) in one list, in that
 * order, with a title row above each non-empty group. getCount, getItemViewType and getView each
 * work out which of the three lists are empty and branch the same way, so they agree on where
 * title rows sit and which list index a position maps to. getView reuses a recycled row through a
 * holder kept in the view's tag, fills it from the matching model object, and starts an image load
 * with the image view tagged by the same key. The three lists are read live on every call, so
 * their current sizes decide the whole layout.
 */
package com.dallefen.zkalljar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallefen.zkalljar.model.Card;
import com.dallefen.zkalljar.model.DownloadItem;
import com.dallefen.zkalljar.model.ImageItem;
import com.dallefen.zkalljar.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter showing download, browse and forward items, each group under a title row.
 */
public final class ZkItemAdapter extends BaseAdapter {

    /**
     * Group order on screen is always downloads, then browses, then forwards; an empty list gets
     * neither rows nor a title row.
     */
    private List<DownloadItem> downloads = new ArrayList<>();
    private List<Card> browses = new ArrayList<>();
    private List<ImageItem> forwards = new ArrayList<>();
    /**
     * Used both to inflate row layouts and to look up layout and view ids by name through
     * ResourceUtils.
     */
    private Context context;

    /**
     * The three lists are kept as given rather than copied into the default empty lists.
     */
    public ZkItemAdapter(Context context, List<DownloadItem> list1,
                         List<Card> list2, List<ImageItem> list3) {
        super();

        this.context = context;
        // A null list here makes the first size() call in getCount or getItemViewType throw, since
        // every method reads all three sizes.
        this.downloads = list1;
        this.browses = list2;
        this.forwards = list3;
    }

    /**
     * 根据item的类型(title或内容项)返回不同的view
     */
    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	// Content rows keep convertView when one is passed in and fill it again; title rows below
    	// always inflate a new view and ignore it.
    	View view = convertView;
    	// Only forward items: position 0 is the single title row and positions 1..forwards.size()
    	// are forward rows, all of type 1.
    	if (downloads.size() == 0&&browses.size() == 0&&forwards.size() != 0) {
			if (getItemViewType(position) == 0) {
				// A title row holds just one text view; its text is the group name, chosen from
				// the position.
				view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_title"), null);
				TextView tvTitle = (TextView) view
						.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_title_tv"));
				tvTitle.setText("转发类");
			} else {// 内容项
				DetailViewHolder holder;
				// ListView hands back a recycled row only from the scrap of the same view type, so
				// a non-null convertView here already has the forward layout and a
				// DetailViewHolder in its tag.
				if (convertView == null) {
					holder = new DetailViewHolder(this);
					view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_forward"), null);
					holder.avatar = (ImageView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_icon"));
					holder.name = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_name"));
					holder.status = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_scan"));
					holder.action = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_bt"));
					holder.info = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_forward"));
					holder.extra = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_count"));
					view.setTag(holder);
				} else
					holder = (DetailViewHolder) convertView.getTag();

				// Subtracting 1 skips the title row: position 1 reads index 0, position
				// forwards.size() reads the last item.
				ImageItem item = forwards.get(position - 1);
				// The image view is tagged with the same key passed to loadImage, so a recycled
				// row always carries the key of the item it now shows.
				holder.avatar.setTag(item.getTag());
				loadImage(holder.avatar, item.getTag());
				holder.name.setText(item.getLabel());
				holder.extra.setText("剩余次数:"+item.getHeight());
				
				// Html fragments: the two values from getId and getWidth are wrapped in the orange
				// colour, and the getUrl value in grey follows each of them.
				String byFriends = "<font color='#ff671e'>"+item.getId()+"</font>";
				String fans = "<font color='#676767'>"+item.getUrl()+"</font>";
				String action = "<font color='#ff671e'>"+item.getWidth()+"</font>";
				String actionBack = "<font color='#676767'>有效转发:</font>";
				// The info line reads the forward label, then the getWidth value, then the getUrl
				// value, each span coloured by its font tag.
				holder.info.setText(Html.fromHtml(actionBack+action+fans));
				// The status line reuses the same grey getUrl fragment, after the friend-browse
				// label and the getId value.
				holder.status.setText(Html.fromHtml("<font color='#676767'>好友浏览:</font>"+byFriends+fans));				
			}
		} else if (downloads.size() == 0&&forwards.size() == 0&&browses.size() != 0) {
			if (getItemViewType(position) == 0) {
				view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_title"), null);
				TextView tvTitle = (TextView) view
						.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_title_tv"));
				// Position 0 is the only title position in this branch, so the text is always set
				// here.
				if (position == 0)
					tvTitle.setText("浏览类");
				
			} else {
				DetailViewHolder holder;
				if (convertView == null) {
					holder = new DetailViewHolder(this);
					view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_browse"), null);
					holder.icon = (ImageView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_icon"));
					holder.text1 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_name"));
					holder.text2 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_scan"));
					holder.text3 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_bt"));
					holder.text4 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_count"));
					holder.text5 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_time"));
					view.setTag(holder);
				} else {
					holder = (DetailViewHolder) convertView.getTag();
				}

				// Position 1 maps to browse index 0; there is no other offset because this group
				// comes first.
				Card card = browses.get(position - 1);
				holder.text1.setText(card.getUrl());
				
				holder.icon.setTag(card.getCaption());
				loadImage(holder.icon, card.getCaption());
				
				holder.text4.setText("剩余次数:"+card.getHeight());
				// text5 shows the getOrder value as a stay time in minutes; text4 above shows the
				// getHeight value as remaining count.
				holder.text5.setText("停留"+card.getOrder()+"分钟");
				String action = "<font color='#ff671e'>"+card.getWidth()+"</font>";
				String fans = "<font color='#676767'>"+card.getTag()+"</font>";				
				// The reward line joins a grey label, the orange getWidth value and the grey
				// getTag value into one styled text.
				holder.text2.setText(Html.fromHtml("<font color='#676767'>浏览奖励:</font>"+action+fans));			
			}

					
		} else if ( browses.size() == 0&&forwards.size() == 0&&downloads.size() != 0 ) {
			if (getItemViewType(position) == 0) {
				view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_title"), null);
				TextView tvTitle = (TextView) view
						.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_title_tv"));
				if (position == 0) 
					tvTitle.setText("下载类");
				
			} else {// 内容项
				DetailViewHolder holder;
				if (convertView == null) {
					holder = new DetailViewHolder(this);
					view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_download"), null);
					holder.cover = (ImageView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_icon"));
					holder.title = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_name"));
					holder.subtitle = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_des"));
					holder.money = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_money"));
					holder.reward = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_size"));
					view.setTag(holder);
				} else
					holder = (DetailViewHolder) convertView.getTag();

				// Position minus the one title row gives the download index.
				DownloadItem item = downloads.get(position - 1);
				holder.title.setText(item.getTitle());
				holder.cover.setTag(item.getUrl());
				// The download cover is keyed by getUrl, while browse rows use getCaption and
				// forward rows use getTag as the image key.
				loadImage(holder.cover, item.getUrl());
				holder.subtitle.setText(item.getDescription());
				holder.reward.setText(item.getSize());

			}
		} else if (downloads.size() == 0&&browses.size() != 0&&forwards.size() != 0) {
			// Type 1 means a browse row and type 2 a forward row in this branch, matching
			// getItemViewType.
			int type = getItemViewType(position);
			if (type == 0) {
				view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_title"), null);
				TextView tvTitle = (TextView) view
						.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_title_tv"));
				// Title positions are 0 and browses.size()+1; any other type-0 position would
				// leave the text unset, but getItemViewType gives type 0 only at these two.
				if (position == 0) 
					tvTitle.setText("浏览类");				
				else if( position== browses.size()+1)
					tvTitle.setText("转发类");	
			} else if (type == 1) {// 内容项
				DetailViewHolder holder;
				if (convertView == null) {
					holder = new DetailViewHolder(this);
					view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_browse"), null);
					holder.icon = (ImageView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_icon"));
					holder.text1 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_name"));
					holder.text2 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_scan"));
					holder.text3 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_bt"));
					holder.text4 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_count"));
					holder.text5 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_time"));
					view.setTag(holder);
				} else {
					holder = (DetailViewHolder) convertView.getTag();
				}

				// Browse rows start right after the first title, so position 1 is index 0.
				Card card = browses.get(position - 1);
				holder.text1.setText(card.getUrl());
				
				holder.icon.setTag(card.getCaption());
				loadImage(holder.icon, card.getCaption());
				
				holder.text4.setText("剩余次数:"+card.getHeight());
				holder.text5.setText("停留"+card.getOrder()+"分钟");
				String action = "<font color='#ff671e'>"+card.getWidth()+"</font>";
				String fans = "<font color='#676767'>"+card.getTag()+"</font>";				
				holder.text2.setText(Html.fromHtml("<font color='#676767'>浏览奖励:</font>"+action+fans));
			} else {// 内容项
				DetailViewHolder holder;
				if (convertView == null) {
					holder = new DetailViewHolder(this);
					view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_forward"), null);
					holder.avatar = (ImageView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_icon"));
					holder.name = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_name"));
					holder.status = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_scan"));
					holder.action = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_bt"));
					holder.info = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_forward"));
					holder.extra = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_count"));
					view.setTag(holder);
				} else
					holder = (DetailViewHolder) convertView.getTag();

				// Subtracting browses.size()+2 skips the browse rows and both titles: with 2
				// browses, position 4 gives forward index 0.
				ImageItem item = forwards.get(position-(browses.size() + 2));
				holder.avatar.setTag(item.getTag());
				loadImage(holder.avatar, item.getTag());
				holder.name.setText(item.getLabel());
				holder.extra.setText("剩余次数:"+item.getHeight());
				
				String byFriends = "<font color='#ff671e'>"+item.getId()+"</font>";
				String fans = "<font color='#676767'>"+item.getUrl()+"</font>";
				String action = "<font color='#ff671e'>"+item.getWidth()+"</font>";
				String actionBack = "<font color='#676767'>有效转发:</font>";
				holder.info.setText(Html.fromHtml(actionBack+action+fans));
				holder.status.setText(Html.fromHtml("<font color='#676767'>好友浏览:</font>"+byFriends+fans));
				}
		} else if ( browses.size() == 0&&downloads.size() != 0&& forwards.size() != 0) {
			int type = getItemViewType(position);
			if (type == 0) {
				view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_title"), null);
				TextView tvTitle = (TextView) view
						.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_title_tv"));
				if (position == 0) 
					tvTitle.setText("下载类");				
				else if( position== downloads.size()+1)
					tvTitle.setText("转发类");	
			} else if (type == 1) {// 内容项
				DetailViewHolder holder;
				if (convertView == null) {
					holder = new DetailViewHolder(this);
					view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_download"), null);
					holder.cover = (ImageView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_icon"));
					holder.title = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_name"));
					holder.subtitle = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_des"));
					holder.money = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_money"));
					holder.reward = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_size"));
					view.setTag(holder);
				} else
					holder = (DetailViewHolder) convertView.getTag();

				// Downloads come first here, so the same one-title offset applies.
				DownloadItem item = downloads.get(position - 1);
				holder.title.setText(item.getTitle());
				holder.cover.setTag(item.getUrl());
				loadImage(holder.cover, item.getUrl());
				holder.subtitle.setText(item.getDescription());
				holder.reward.setText(item.getSize());
			} else {// 内容项
				DetailViewHolder holder;
				if (convertView == null) {
					holder = new DetailViewHolder(this);
					view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_forward"), null);
					holder.avatar = (ImageView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_icon"));
					holder.name = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_name"));
					holder.status = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_scan"));
					holder.action = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_bt"));
					holder.info = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_forward"));
					holder.extra = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_count"));
					view.setTag(holder);
				} else
					holder = (DetailViewHolder) convertView.getTag();

				// With 3 downloads, rows are title 0, downloads 1 to 3, title 4, and position 5
				// gives forward index 5-(3+2)=0.
				ImageItem item = forwards.get(position - (downloads.size() + 2));
				holder.avatar.setTag(item.getTag());
				loadImage(holder.avatar, item.getTag());
				holder.name.setText(item.getLabel());
				holder.extra.setText("剩余次数:"+item.getHeight());
				
				String byFriends = "<font color='#ff671e'>"+item.getId()+"</font>";
				String fans = "<font color='#676767'>"+item.getUrl()+"</font>";
				String action = "<font color='#ff671e'>"+item.getWidth()+"</font>";
				String actionBack = "<font color='#676767'>有效转发:</font>";
				holder.info.setText(Html.fromHtml(actionBack+action+fans));
				holder.status.setText(Html.fromHtml("<font color='#676767'>好友浏览:</font>"+byFriends+fans));
				}
		} else if(forwards.size() == 0&&browses.size() != 0&& downloads.size() != 0){
			// Type values are only meaningful within one branch, so the same type number builds
			// different layouts depending on which lists are empty.
			int type = getItemViewType(position);
			if (type == 0) {
				view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_title"), null);
				TextView tvTitle = (TextView) view
						.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_title_tv"));
				if (position == 0) 
					tvTitle.setText("下载类");				
				else if( position== downloads.size()+1)
					tvTitle.setText("浏览类");	
			} else if (type == 1) {// 内容项
				DetailViewHolder holder;
				if (convertView == null) {
					holder = new DetailViewHolder(this);
					view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_download"), null);
					holder.cover = (ImageView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_icon"));
					holder.title = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_name"));
					holder.subtitle = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_des"));
					holder.money = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_money"));
					holder.reward = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_size"));
					view.setTag(holder);
				} else
					holder = (DetailViewHolder) convertView.getTag();

				DownloadItem item = downloads.get(position - 1);
				holder.title.setText(item.getTitle());
				holder.cover.setTag(item.getUrl());
				loadImage(holder.cover, item.getUrl());
				holder.subtitle.setText(item.getDescription());
				holder.reward.setText(item.getSize());
			} else {// 内容项
				DetailViewHolder holder;
				if (convertView == null) {
					holder = new DetailViewHolder(this);
					view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_browse"), null);
					holder.icon = (ImageView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_icon"));
					holder.text1 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_name"));
					holder.text2 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_scan"));
					holder.text3 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_bt"));
					holder.text4 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_count"));
					holder.text5 = (TextView) view
							.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_time"));
					view.setTag(holder);
				} else {
					holder = (DetailViewHolder) convertView.getTag();
				}

				// Same offset as the forward rows elsewhere: downloads.size()+2 skips the download
				// rows and two titles, so with 1 download position 3 gives browse index 0.
				Card card = browses.get(position - (downloads.size() + 2));
				holder.text1.setText(card.getUrl());
				
				holder.icon.setTag(card.getCaption());
				loadImage(holder.icon, card.getCaption());
				holder.text5.setText("停留"+card.getOrder()+"分钟");
				holder.text4.setText("剩余次数:"+card.getHeight());
				String action = "<font color='#ff671e'>"+card.getWidth()+"</font>";
				String fans = "<font color='#676767'>"+card.getTag()+"</font>";				
				holder.text2.setText(Html.fromHtml("<font color='#676767'>浏览奖励:</font>"+action+fans));
				}
			
		} else {
    	// Reached only with all three groups non-empty, since getCount returns 0 when all are
    	// empty and getView is then never called.
    	int type = getItemViewType(position);
		if (type == 0) {// 标题
			view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_title"), null);
			TextView tvTitle = (TextView) view
					.findViewById(ResourceUtils.getResourceId(context, "id", "zk_item_title_tv"));
			// Titles are at 0, downloads.size()+1 and downloads.size()+browses.size()+2; with 2
			// downloads and 3 browses that is 0, 3 and 7.
			if (position == 0) 
				tvTitle.setText("下载类");				
			else if( position== downloads.size()+1) 
				tvTitle.setText("浏览类");			
			else if( position== downloads.size()+ browses.size()+2)
				tvTitle.setText("转发类");
			
		} else if (type == 1) {// 下载
			DetailViewHolder holder;
			if (convertView == null) {
				holder = new DetailViewHolder(this);
				view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_download"), null);
				holder.cover = (ImageView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_icon"));
				holder.title = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_name"));
				holder.subtitle = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_des"));
				holder.money = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_money"));
				holder.reward = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_dl_size"));
				view.setTag(holder);
			} else
				holder = (DetailViewHolder) convertView.getTag();

			// Type 1 here is always a download row, at positions 1..downloads.size().
			DownloadItem item = downloads.get(position - 1);
			holder.title.setText(item.getTitle());
			holder.subtitle.setText(item.getDescription());
            holder.reward.setText(item.getSize());
            holder.cover.setTag(item.getUrl());
            loadImage(holder.cover, item.getUrl());

		} else if (type == 2) {// 浏览
			DetailViewHolder holder;
			if (convertView == null) {
				holder = new DetailViewHolder(this);
				view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_browse"), null);
				holder.icon = (ImageView) view
						.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_icon"));
				holder.text1 = (TextView) view
						.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_name"));
				holder.text2 = (TextView) view
						.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_scan"));
				holder.text3 = (TextView) view
						.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_bt"));
				holder.text4 = (TextView) view
						.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_count"));
				holder.text5 = (TextView) view
						.findViewById(ResourceUtils.getResourceId(context, "id", "zk_browse_time"));
				view.setTag(holder);
			} else {
				holder = (DetailViewHolder) convertView.getTag();
			}

			// With 2 downloads, browse rows start at position 4, and 4-(2+2) gives index 0.
			Card card = browses.get(position - (downloads.size() + 2));
			holder.text1.setText(card.getUrl());
			holder.text5.setText("停留"+card.getOrder()+"分钟");
			holder.text4.setText("剩余次数:"+card.getHeight());
			String action = "<font color='#ff671e'>"+card.getWidth()+"</font>";
			String fans = "<font color='#676767'>"+card.getTag()+"</font>";				
			holder.text2.setText(Html.fromHtml("<font color='#676767'>浏览奖励:</font>"+action+fans));
			
			holder.icon.setTag(card.getCaption());
			loadImage(holder.icon, card.getCaption());
			
		} else {// 转发
			
			DetailViewHolder holder;
			if (convertView == null) {
				holder = new DetailViewHolder(this);
				view = View.inflate(context, ResourceUtils.getResourceId(context, "layout", "zk_item_forward"), null);
				holder.avatar = (ImageView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_icon"));
				holder.name = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_name"));
				holder.status = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_scan"));
				holder.action = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_bt"));
				holder.info = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_forward"));
				holder.extra = (TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "zk_forward_count"));
				view.setTag(holder);
			} else
				holder = (DetailViewHolder) convertView.getTag();

			// The +3 skips all three title rows: with 2 downloads and 3 browses the forward rows
			// start at 8, and 8-(2+3+3) gives index 0.
			ImageItem item = forwards.get(position - (downloads.size() + 3 + browses.size()));
			holder.name.setText(item.getLabel());
			holder.extra.setText("剩余次数:"+item.getHeight());
			
			String byFriends = "<font color='#ff671e'>"+item.getId()+"</font>";
			String fans = "<font color='#676767'>"+item.getUrl()+"</font>";
			String action = "<font color='#ff671e'>"+item.getWidth()+"</font>";
			String actionBack = "<font color='#676767'>有效转发:</font>";
			holder.info.setText(Html.fromHtml(actionBack+action+fans));
			holder.status.setText(Html.fromHtml("<font color='#676767'>好友浏览:</font>"+byFriends+fans));
			
			holder.avatar.setTag(item.getTag());
			loadImage(holder.avatar, item.getTag());
		}
		}
    	// Either the newly inflated view or the refilled convertView is returned.
    	return view;
    }

    /**
     * 图片的加载
     * 
     * @param view
     * @param tag
     */
    private void loadImage(ImageView view, String tag) {
        // Each call starts a fresh ListImageLoader with this adapter, the target view and the key,
        // and passes the key again as the single execute argument.
        new ListImageLoader(this, view, tag).execute(new String[]{tag});
    }

    @Override
    public final int getViewTypeCount() {
        // Four types: 0 for titles and 1, 2, 3 for content rows; only the three-group layout uses
        // type 3, and a one-group layout uses just 0 and 1.
        return 4;
    }

    @Override
    public final int getItemViewType(int position) {
        // Starts at 1 so content rows in the single-group branches need no assignment; only their
        // position 0 becomes a title.
        int type = 1;

        // The branches test the same emptiness combinations as getCount and getView, though in a
        // different order; the conditions exclude each other, so the order does not change the
        // result.
        if(downloads.size() == 0 && browses.size() == 0 && forwards.size() != 0)
    		{if(position==0){
                type = 0;}
           
         }else if(downloads.size() == 0 && browses.size() != 0&& forwards.size() != 0)
        	{if(position==0||position == browses.size()+1){
                // Browse and forward: titles at 0 and browses.size()+1, browse rows between them
                // as type 1, every later position as type 2.
                type = 0;
            } else if (position > 0&& position <= browses.size()){
                 type = 1;
            }else
                 type = 2;
         }else if( browses.size() == 0 && downloads.size() != 0&& forwards.size() != 0)
        	 {if(position==0||position == downloads.size()+1){
                 // Download and forward: same pattern with downloads.size() deciding where the
                 // second title sits.
                 type = 0;
             } else if (position > 0&& position <= downloads.size()){
                  type = 1;
             }else
                  type = 2;
          }else if( forwards.size() == 0 && browses.size() != 0&&downloads.size() != 0)
         	 {if(position==0||position == downloads.size()+1){
                  // Download and browse: downloads are type 1, browses after the second title are
                  // type 2.
                  type = 0;
              } else if (position > 0&& position <= downloads.size()){
                   type = 1;
              }else
                   type = 2;
           }else if(downloads.size() == 0 && forwards.size() == 0 && browses.size() != 0)
             		{if(position==0){
                         type = 0;}
                     
                   }else if(browses.size() == 0 && forwards.size() == 0&& downloads.size() != 0)
                  		{if(position==0){
                              type = 0;}
                          
                        }else
              { if (position == 0 || position == downloads.size() + 1
                    || position == downloads.size() + 2 + browses.size()){
                // All three groups: with 2 downloads, 3 browses and 1 forward, position 0, 3 and 7
                // are type 0, 1 and 2 are type 1, 4 to 6 are type 2, and 8 is type 3.
                type = 0;
            } else if (position > 0 && position <= downloads.size()){
                type = 1;
                }else if(position > downloads.size() + 1&& position <= downloads.size() + 1 + browses.size()){
                type = 2;
                }
                else
                type= 3;}

        return type;
    }

    @Override
    public final int getCount() {
    	// Each non-empty group adds its size plus one title row: one group gives size+1, two
    	// groups give the two sizes +2.
    	if(downloads.size() == 0 && browses.size() == 0 && forwards.size() != 0){
        	return forwards.size()+1;
    	}else if(downloads.size() == 0 && forwards.size() == 0 && browses.size() != 0){
    		return browses.size()+1;
    	}else if(browses.size() == 0 && forwards.size() == 0 && downloads.size() != 0){
    		return downloads.size()+1;
    	}else if(downloads.size() == 0 && browses.size() != 0&& forwards.size() != 0){
        	return browses.size()+forwards.size()+2;
    	}else if(browses.size() == 0 && downloads.size() != 0&& forwards.size() != 0){
    		return downloads.size()+forwards.size()+2;
    	}else if(forwards.size() == 0 && browses.size() != 0&&downloads.size() != 0){
    		return browses.size()+downloads.size()+2;
    	}
    	
    	// Reached when all three groups are non-empty, and also when all three are empty. In the
    	// empty case it returns 0, with no title rows.
    	int size = downloads.size() + browses.size() + forwards.size();
    	// The +3 counts one title per group: 2 downloads, 3 browses and 1 forward give 6+3=9 rows,
    	// positions 0 to 8.
    	return size == 0 ? 0 : size + 3;
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for every position, so row data is reached only through the three lists and
        // the position arithmetic in getView.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

}
