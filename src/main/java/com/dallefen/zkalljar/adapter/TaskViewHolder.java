/*
 * Caches the six child views of a task row for TaskAdapter, which inflates the same
 * zk_item_forward layout as the forward adapter.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TaskViewHolder {

	final TaskAdapter adapter;
	TextView action;
	ImageView badge;
	TextView count;
	ImageView icon;
	TextView name;
	TextView scan;

	TaskViewHolder(TaskAdapter taskadapter) {
		this.adapter = taskadapter;
	}
}
