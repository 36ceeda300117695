/*
 * Holds a forward row's icon, badge and text views, found once when ForwardAdapter2 first inflates
 * the row.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ForwardViewHolder2 {
	final ForwardAdapter2 adapter;
	ImageView icon, badge;
	TextView name;
	TextView scan;
	TextView button;
	TextView count;
	
	ForwardViewHolder2(ForwardAdapter2 ad) {
		adapter = ad;
	}
}
