/*
 * Confirm handler for the time picker that follows the date picker. It sets the hour, minute and
 * zero seconds on the shared Calendar, which keeps the date chosen before. It stores the millis as
 * the message's send time and shows them formatted in timeView.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;
import android.widget.TimePicker;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.util.DateFormatter;

import java.util.Calendar;

class TimeConfirmClickListener implements DialogInterface.OnClickListener {
    final MessageFragment fragment;
    final Calendar calendar;
    final TimePicker timePicker;

    TimeConfirmClickListener(MessageFragment fragment, Calendar calendar, TimePicker timePicker) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.timePicker = timePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // HOUR_OF_DAY takes the picker's 0 to 23 hour, so 15 means 3 PM and no AM/PM field is set.
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        calendar.set(Calendar.SECOND, 0);
        fragment.message.setSendTime(calendar.getTimeInMillis());
        fragment.timeView.setText(DateFormatter.formatDateTime(fragment.getActivity(), fragment.message.getSendTime(), BaseActivity.locale));
    }
}
