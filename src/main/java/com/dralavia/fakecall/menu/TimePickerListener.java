/*
 * Custom-time button handler: it opens a time picker preset to two minutes from now, and the
 * chosen time goes to TimeSetListener.
 */
package com.dralavia.fakecall.menu;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

final class TimePickerListener implements View.OnClickListener {

	final QuickcallActivity activity;

	TimePickerListener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Calendar calendar = Calendar.getInstance();
		// 120000 ms is two minutes; for example, at 9:59 the picker opens on 10:01.
		calendar.setTimeInMillis(System.currentTimeMillis() + 120000);
		// true selects 24-hour mode.
		TimePickerDialog dialog = new TimePickerDialog(activity, new TimeSetListener(this), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
		dialog.show();
	}
}
