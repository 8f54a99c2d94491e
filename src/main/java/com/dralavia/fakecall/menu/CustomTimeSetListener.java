/*
 * Set listener for QuickMessageActivity's custom time. It writes the picked time into the Calendar
 * it was given, copies the result and a display string onto the activity, and then redraws the
 * delay buttons.
 */
package com.dralavia.fakecall.menu;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * QuickMessageActivity's custom time: the picked hour and minute (seconds 0) on the calendar's day
 * become the scheduled time, shown on the custom button, with delay code 0 selected.
 */
final class CustomTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final QuickMessageActivity activity;
    final Calendar calendar;

    CustomTimeSetListener(QuickMessageActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Milliseconds are not touched, so they keep whatever value the calendar already held.
        calendar.set(Calendar.SECOND, 0);
        activity.scheduledTime = calendar.getTimeInMillis();
        activity.selectedDelay = 0;
        // %02d pads each part, so 7 h 5 min shows as 07:05.
        activity.customTimeText.setText(String.format("%02d:%02d", hourOfDay, minute));
        // Runs last, after scheduledTime, selectedDelay and the text are set, so the buttons are
        // redrawn from the new state.
        activity.updateDelayButtons();
    }
}
