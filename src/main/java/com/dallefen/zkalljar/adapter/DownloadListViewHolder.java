/*
 * Caches the icon and four text views of one download row for DownloadListAdapter, which stores it
 * as the row's tag.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DownloadListViewHolder {

	final DownloadListAdapter adapter;
	TextView description;
	ImageView icon;
	TextView name;
	TextView money;
	TextView size;

	DownloadListViewHolder(DownloadListAdapter downloadList) {
		this.adapter = downloadList;
	}
}
