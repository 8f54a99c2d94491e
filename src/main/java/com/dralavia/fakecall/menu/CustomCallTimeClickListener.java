/*
 * Handles the custom call length choice. It logs the event, opens the activity's input dialog
 * keyed by the call length string resource, and clears durationDialogShowing.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.ErrorReporter;

class CustomCallTimeClickListener implements DialogInterface.OnClickListener {
    final CallMoreSettingActivity activity;

    CustomCallTimeClickListener(CallMoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        ErrorReporter.logEvent(activity, "New call页", "自定义通话时间", "点击自定义通话时间按钮", null);
        activity.showInputDialog(R.string.new_call_length_of_call);
        activity.durationDialogShowing = false;
    }
}
