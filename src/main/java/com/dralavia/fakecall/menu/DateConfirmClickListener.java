/*
 * Confirm handler for a message's date picker. It copies the picked year, month and day into the
 * shared Calendar and leaves its time fields untouched. It stores the millis as the send time,
 * shows them formatted in timeView, then opens the time picker.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.dralavia.fakecall.BaseActivity;
import com.dralavia.fakecall.util.DateFormatter;

import java.util.Calendar;

class DateConfirmClickListener implements DialogInterface.OnClickListener {
    final MessageFragment fragment;
    final Calendar calendar;
    final DatePicker datePicker;

    DateConfirmClickListener(MessageFragment fragment, Calendar calendar, DatePicker datePicker) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.datePicker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        calendar.set(Calendar.YEAR, datePicker.getYear());
        // DatePicker months are zero-based like Calendar.MONTH, so the value is copied with no
        // offset.
        calendar.set(Calendar.MONTH, datePicker.getMonth());
        calendar.set(Calendar.DATE, datePicker.getDayOfMonth());
        fragment.message.setSendTime(calendar.getTimeInMillis());
        fragment.timeView.setText(DateFormatter.formatDateTime(fragment.getActivity(), fragment.message.getSendTime(), BaseActivity.locale));
        fragment.showTimePicker();
    }
}
