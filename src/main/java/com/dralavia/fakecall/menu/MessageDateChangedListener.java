/*
 * Date listener for MessageFragment's date picker. Each change writes the new year, month and day
 * into the Calendar passed in at construction.
 */
package com.dralavia.fakecall.menu;

import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Keeps the shared calendar in step with the date picker.
 */
class MessageDateChangedListener implements DatePicker.OnDateChangedListener {
    final MessageFragment fragment;
    final Calendar calendar;

    MessageDateChangedListener(MessageFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    /**
     * Example: choosing March arrives as monthOfYear 2, which equals Calendar.MARCH.
     */
    @Override
    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar.MONTH, so it passes straight through. The time
        // of day is kept.
        calendar.set(year, monthOfYear, dayOfMonth);
    }
}
