/*
 * Long-press handler for schedule rows. It opens a delete confirmation dialog whose confirm button
 * gets this listener, the pressed position and that position's ScheduledItem from
 * activity.schedules. Cancel just closes the dialog.
 */
package com.dralavia.fakecall.menu;

import android.view.View;
import android.widget.AdapterView;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.obj.ScheduledItem;

final class ScheduleItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ScheduleActivity activity;

	ScheduleItemLongClickListener(ScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		builder.setTitle(R.string.schedule_deletedialog_title_text);
		builder.setMessage(R.string.schedule_deletedialog_message_text);
		// The position and its item are captured now; the listener rechecks the position on confirm.
		builder.setPositiveButton(R.string.schedule_deletedialog_confirm_btn, new ScheduleDeleteConfirmListener(this, position, (ScheduledItem) activity.schedules.get(position)));
		builder.setNegativeButton(R.string.schedule_deletedialog_cancel_btn, null);
		builder.show();
		// Returning true consumes the long press, so the row's normal click does not also fire.
		return true;
	}
}
