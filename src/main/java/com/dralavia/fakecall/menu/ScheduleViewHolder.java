/*
 * Caches the five text views of one schedule row, so ScheduleAdapter.getView skips findViewById on
 * recycled rows.
 */
package com.dralavia.fakecall.menu;

import android.widget.TextView;

final class ScheduleViewHolder {

	final ScheduleAdapter owner;
	TextView nameText;
	TextView dateText;
	TextView timeText;
	TextView voiceText;
	TextView repeatText;

	ScheduleViewHolder(ScheduleAdapter adapter) {
		owner = adapter;
	}
}
