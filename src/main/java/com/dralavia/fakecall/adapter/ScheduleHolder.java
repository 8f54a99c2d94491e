/*
 * Caches the icon, name, time and date views of one schedule row, stored in that row's view tag.
 */
package com.dralavia.fakecall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ScheduleHolder {
	final ScheduleAdapter adapter;
	ScheduleHolder(ScheduleAdapter adapter) {
		this.adapter = adapter;
	}
	public ImageView icon;
	public TextView name;
	public TextView time;
	public TextView date;
}
