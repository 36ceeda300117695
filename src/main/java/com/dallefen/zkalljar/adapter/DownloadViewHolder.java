/*
 * Caches the icon and four text views of a download row so DownloadAdapter can rebind a recycled
 * row.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DownloadViewHolder {

	final DownloadAdapter adapter;
	TextView description;
	ImageView icon;
	TextView name;
	TextView money;
	TextView size;

	DownloadViewHolder(DownloadAdapter download) {
		this.adapter = download;
	}
}
