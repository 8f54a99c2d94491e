/*
 * Turns the picked hour and minute into today's timestamp in callTime and sets delaySeconds to -1,
 * so a clock time is used; then it refreshes the duration buttons.
 */
package com.dralavia.fakecall.menu;

import android.widget.TimePicker;
import android.widget.Toast;

import com.dralavia.fakecall.R;

import java.util.Calendar;

final class TimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
	
	final TimePickerListener parent;

	TimeSetListener(TimePickerListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		Calendar calendar = Calendar.getInstance();
		// Keeps today's date and sets seconds to 0.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hourOfDay, minute, 0);
		parent.activity.callTime = calendar.getTimeInMillis();
		parent.activity.delaySeconds = -1;
		
		// A time already past today is not moved to tomorrow: picking 08:00 at 09:30 resets both
		// values to 0 and shows a tip, so CheckTimeListener will refuse to call.
		if (System.currentTimeMillis() > parent.activity.callTime) {
			parent.activity.callTime = 0L;
			parent.activity.delaySeconds = 0;
			Toast.makeText(parent.activity, R.string.quickcall_customize_tip_text, Toast.LENGTH_SHORT).show();
		}
		
		parent.activity.updateDurationButtons();
	}
}
