/*
 * Holds a record-forward row's four text views, found once when RecordForwardAdapter first
 * inflates the row.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.TextView;

final class RecordForwardViewHolder {
	public TextView time;
	public TextView content;
	public TextView money;
	public TextView status;
	final RecordForwardAdapter adapter;
	
	RecordForwardViewHolder(RecordForwardAdapter adr) {
		adapter = adr;
	}
}
