/*
 * Final step of the custom time flow: writes the picked hour and minute into the shared Calendar,
 * stores the result as the call time with type 7, then applies the selection.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;
import android.widget.TimePicker;

import java.util.Calendar;

class TimeConfirmListener implements DialogInterface.OnClickListener {
    final SelectTimeActivity activity;
    final Calendar calendar;
    final TimePicker picker;
    TimeConfirmListener(SelectTimeActivity activity, Calendar calendar, TimePicker picker) {
        this.activity = activity;
        this.calendar = calendar;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // getCurrentHour returns 0 to 23, which matches HOUR_OF_DAY.
        calendar.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
        calendar.set(Calendar.MINUTE, picker.getCurrentMinute());
        // Seconds are zeroed so the time lands on the minute: picking 9:30 gives 09:30:00 on the
        // chosen date.
        calendar.set(Calendar.SECOND, 0);
        activity.call.setCallTime(calendar.getTimeInMillis());
        activity.call.setTimeType(7);
        activity.applySelectedTime();
    }
}
