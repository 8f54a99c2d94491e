package com.dralavia.fakecall.menu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
	
	final ScheduleActivity activity;

	ScheduleItemClickListener(ScheduleActivity schedulemanageactivity) {
		activity = schedulemanageactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// i indexes scheduleItems directly, so that list must stay in the same order as the
		// adapter rows.
		Map map = (Map) activity.scheduleItems.get(i);
		String uuid = (String) map.get("UUID");

		// UUID "0" marks a message, which opens MessageActivity with "_id". Other rows open
		// NewcallActivity with "ID".
		if (!uuid.equals("0")) {
			Intent intent = new Intent(activity, NewcallActivity.class);
			intent.putExtra("ID", Long.parseLong(((String) map.get("ID")).toString()));
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, MessageActivity.class);
			intent.putExtra("_id", Long.parseLong(((String) map.get("ID")).toString()));
			activity.startActivity(intent);
		}
	}
}
