/*
 * Confirm handler of the schedule delete dialog: it removes the row at the captured position from
 * storage and then reloads the list. For call rows it cancels the schedule through CallScheduler
 * by UUID, deletes the record by ID and deletes the photo file if its path contains "fakecall".
 * Message rows (UUID "0") only have their message deleted by ID.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

import com.dralavia.fakecall.util.CallScheduler;

import java.io.File;
import java.util.Map;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final ScheduleItemLongClickListener parent;
	private final int position;

	DeleteConfirmListener(ScheduleItemLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The position was fixed when the dialog opened, so scheduleItems must keep that row at
		// the same index until confirm.
		String uuid = (String)(((Map) parent.activity.scheduleItems.get(position)).get("UUID"));
		
		if (!uuid.equals("0")) {
			new CallScheduler(parent.activity).cancelById((String)(((Map) parent.activity.scheduleItems.get(position)).get("UUID")));
			parent.activity.callStore.deleteRecordById((String)(((Map) parent.activity.scheduleItems.get(position)).get("ID")));
			String photoPath = (String)(((Map) parent.activity.scheduleItems.get(position)).get("PHOTO"));
			
			if (photoPath.contains("fakecall")) {
				new File(photoPath).delete();
			}
		} else {
			parent.activity.callStore.deleteMessageById((String)(((Map) parent.activity.scheduleItems.get(position)).get("ID"))); 
		}
		
		parent.activity.refreshList();
	}
}
