/*
 * Confirms the custom date. It copies the picker's date into the shared Calendar and marks the
 * call as custom-time (type 7). It then stores the timestamp and opens the time picker so the user
 * can choose the hour.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

class DateConfirmListener implements DialogInterface.OnClickListener {
    final SelectTimeActivity activity;
    final Calendar calendar;
    final DatePicker picker;

    DateConfirmListener(SelectTimeActivity activity, Calendar calendar, DatePicker picker) {
        this.activity = activity;
        this.calendar = calendar;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The fields are read from the picker itself at confirm time, not taken from earlier
        // change callbacks.
        calendar.set(Calendar.YEAR, picker.getYear());
        calendar.set(Calendar.MONTH, picker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
        activity.call.setTimeType(7);
        activity.call.setCallTime(calendar.getTimeInMillis());
        // The time of day in the stored value is still whatever the Calendar held; the time picker
        // sets it next.
        activity.showTimePicker();
    }
}
