package com.dralavia.fakecall.menu;

import android.widget.TimePicker;
import android.widget.Toast;

import com.dralavia.fakecall.R;

import java.util.Calendar;

final class TimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {
	
	final TimePickerListener parent;

	TimeSetListener(TimePickerListener timepickerlistener) {
		parent = timepickerlistener;
	}

	@Override
	public final void onTimeSet(TimePicker timepicker, int i, int j) {
		Calendar calendar = Calendar.getInstance();
		// Keeps today's YEAR, MONTH and DAY_OF_MONTH (fields 1, 2, 5) and sets seconds to 0.
		calendar.set(calendar.get(1), calendar.get(2), calendar.get(5), i, j, 0);
		parent.activity.callTime = calendar.getTimeInMillis();
		// -1 marks a custom clock time instead of a preset delay.
		parent.activity.delaySeconds = -1;
		
		// A time already passed today is rejected, not moved to tomorrow. Both values reset to 0.
		if (System.currentTimeMillis() > parent.activity.callTime) {
			parent.activity.callTime = 0L;
			parent.activity.delaySeconds = 0;
			Toast toast = Toast.makeText(parent.activity, R.string.quickcall_customize_tip_text, Toast.LENGTH_SHORT);
			toast.show();
		}
		
		parent.activity.updateDurationButtons();
	}
}
