/*
 * Time listener for MessageActivity's custom send time. It combines the year, month and day fixed
 * at construction with the picked hour and minute in a fresh Calendar.
 */
package com.dralavia.fakecall.menu;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * MessageActivity's custom time: the picked hour and minute on the given day become sendTime, and
 * the custom button shows them (that text is what is stored for the custom choice).
 */
final class MessageTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final MessageActivity activity;
	final int year;
	final int month;
	final int day;

	MessageTimeSetListener(MessageActivity activity, int year, int month, int day) {
		this.activity = activity;
		this.year = year;
		this.month = month;
		this.day = day;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		Calendar c = Calendar.getInstance();
		// Seconds become 0, but milliseconds keep the value from getInstance, so sendTime can sit
		// up to 999 ms past the minute.
		c.set(year, month, day, hourOfDay, minute, 0);
		activity.sendTime = c.getTimeInMillis();
		// Index 5 is the custom button. For example, 9:30 is shown as 09:30.
		activity.delayButtons[5].setText(String.format("%02d:%02d", hourOfDay, minute));
	}
}
