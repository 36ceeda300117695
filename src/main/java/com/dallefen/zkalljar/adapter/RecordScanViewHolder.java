/*
 * Holds a scan-record row's content and money views, found once per inflated row.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.TextView;

final class RecordScanViewHolder {
	public TextView content;
	public TextView money;
	final RecordScanAdapter adapter;

	RecordScanViewHolder(RecordScanAdapter adr) {
		adapter = adr;
	}
}
