/*
 * Maps the chosen row of the repeat interval list to an interval on the activity's call. It then
 * opens the repeat count dialog, so the interval is picked before the count. Rows 0 to 3 give
 * intervals of 1, 2, 5 and 10; other rows keep the interval as it was.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

import com.dralavia.fakecall.util.ErrorReporter;

class RepeatIntervalClickListener implements DialogInterface.OnClickListener {
    final CallMoreSettingActivity activity;

    RepeatIntervalClickListener(CallMoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // The flag is cleared first, before any row is handled.
        activity.repeatDialogShowing = false;
        switch (position) {
            case 0:
                ErrorReporter.logEvent(activity, "New call页", "重复间隔1分", "点击重复次数按钮", null);
                activity.call.setRepeatInterval(1);
                break;
            case 1:
                ErrorReporter.logEvent(activity, "New call页", "重复间隔2分", "点击重复次数按钮", null);
                activity.call.setRepeatInterval(2);
                break;
            case 2:
                ErrorReporter.logEvent(activity, "New call页", "重复间隔5分", "点击重复次数按钮", null);
                activity.call.setRepeatInterval(5);
                break;
            case 3:
                ErrorReporter.logEvent(activity, "New call页", "重复间隔10分", "点击重复次数按钮", null);
                activity.call.setRepeatInterval(10);
                break;
            default:
                break;
        }
        activity.showRepeatCountDialog();
    }
}
