/*
 * Handles a pick in the call-length dialog. It clears the activity's dialog-open flag and closes
 * the dialog. It then logs an analytics event, stores the chosen length on the activity's call and
 * redraws the duration view.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

import com.dralavia.fakecall.util.ErrorReporter;

//  通话时间点击事件

class CallDurationListener implements DialogInterface.OnClickListener {
    final CallMoreSettingActivity activity;
    CallDurationListener(CallMoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared before anything else, so the flag drops whatever item was picked.
        activity.durationDialogShowing = false;
        dialog.dismiss();
        // which is the list index: 0 gives 15 s, 1 gives 30 s, 2 gives 60 s, 3 gives 120 s; any
        // other index leaves the length as it was but still refreshes the view.
        switch(which) {
            case 0:
                ErrorReporter.logEvent(activity, "New call页", "通话时间15秒", "选择通话时间按钮", null);
                activity.call.setLengthOfCall(15);
                break;
            case 1:
                ErrorReporter.logEvent(activity, "New call页", "通话时间30秒", "选择通话时间按钮", null);
                activity.call.setLengthOfCall(30);
                break;
            case 2:
                ErrorReporter.logEvent(activity, "New call页", "通话时间60秒", "选择通话时间按钮", null);
                activity.call.setLengthOfCall(60);
                break;
            case 3:
                ErrorReporter.logEvent(activity, "New call页", "通话时间120秒", "选择通话时间按钮", null);
                activity.call.setLengthOfCall(120);
                break;
            default:break;
        }
        activity.updateDurationView();
    }
}
