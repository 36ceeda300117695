/*
 * Holds one download row's child views, found once when DownloadAdapter2 first inflates the row.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DownloadViewHolder2 {
	final DownloadAdapter2 adapter;
	ImageView icon;
	TextView name;
	TextView desc;
	TextView money;
	TextView size;
	TextView button;
	
	DownloadViewHolder2(DownloadAdapter2 ad) {
		adapter = ad;
	}
}
