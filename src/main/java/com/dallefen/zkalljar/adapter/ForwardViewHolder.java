/*
 * Keeps the six child views of a zk_item_forward row plus the owning ForwardAdapter, and is stored
 * as the row view's tag.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ForwardViewHolder {

	final ForwardAdapter adapter;
	TextView action;
	ImageView badge;
	TextView count;
	ImageView icon;
	TextView name;
	TextView scan;

	ForwardViewHolder(ForwardAdapter forwardadapter) {
		this.adapter = forwardadapter;
	}
}
