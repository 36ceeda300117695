/*
 * Holds one row's image and text views plus the ZkItemAdapter it was made for. The constructor
 * sets only the adapter, so every view field stays null until it is assigned.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DetailViewHolder {

	final ZkItemAdapter adapter;
	ImageView avatar;
	TextView extra;
	TextView info;
	TextView name;
	TextView status;
	ImageView icon;
	TextView text1;
	TextView text2;
	TextView text3;
	TextView text4;
	TextView text5;
	TextView action;
	ImageView cover;
	TextView money;
	TextView reward;
	TextView subtitle;
	TextView title;

	DetailViewHolder(ZkItemAdapter zkitemadapter) {
		this.adapter = zkitemadapter;
	}
}
