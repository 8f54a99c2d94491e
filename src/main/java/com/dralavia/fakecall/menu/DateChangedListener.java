/*
 * Keeps a shared Calendar in step with a DatePicker, copying year, month and day on every change
 * the picker reports.
 */
package com.dralavia.fakecall.menu;

import android.widget.DatePicker;

import java.util.Calendar;

class DateChangedListener implements DatePicker.OnDateChangedListener {
    final SelectTimeActivity activity;
    final Calendar calendar;
    DateChangedListener(SelectTimeActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as Calendar expects, so it passes straight through; hour and
        // minute fields keep their old values.
        calendar.set(year, monthOfYear, dayOfMonth);
    }
}
