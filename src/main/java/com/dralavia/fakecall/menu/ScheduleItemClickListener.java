package com.dralavia.fakecall.menu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dralavia.fakecall.obj.ScheduledItem;

final class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
	
	final ScheduleActivity activity;

	ScheduleItemClickListener(ScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes schedules directly, so that list must stay in the same order as the
		// adapter rows.
		ScheduledItem item = (ScheduledItem) activity.schedules.get(position);

		// Type 1 marks a message, which opens the editor's message model with "_id". Calls open
		// the call editor with "_id".
		if (item.getType() == 0) {
			Intent intent = new Intent(activity, EditActivity.class);
			intent.putExtra("_id", item.getId());
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, EditActivity.class);
			intent.putExtra("model", 1);
			intent.putExtra("_id", item.getId());
			activity.startActivity(intent);
		}
	}
}
