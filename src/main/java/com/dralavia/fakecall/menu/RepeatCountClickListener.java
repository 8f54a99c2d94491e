/*
 * Maps the chosen row of the repeat count list to a count on the activity's call. Rows 0 to 4 give
 * 2, 3, 5, 7 and 10 repeats, and each of those rows is also logged as an event. Any other row
 * leaves the count unchanged.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

import com.dralavia.fakecall.util.ErrorReporter;

class RepeatCountClickListener implements DialogInterface.OnClickListener {
    final CallMoreSettingActivity activity;

    RepeatCountClickListener(CallMoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                ErrorReporter.logEvent(activity, "New call页", "重复次数 2", "点击重复次数按钮", null);
                activity.call.setRepeatCount(2);
                break;
            case 1:
                ErrorReporter.logEvent(activity, "New call页", "重复次数 3", "点击重复次数按钮", null);
                activity.call.setRepeatCount(3);
                break;
            // For example, picking the third row (which is 2) sets five repeats.
            case 2:
                ErrorReporter.logEvent(activity, "New call页", "重复次数 5", "点击重复次数按钮", null);
                activity.call.setRepeatCount(5);
                break;
            case 3:
                ErrorReporter.logEvent(activity, "New call页", "重复次数 7", "点击重复次数按钮", null);
                activity.call.setRepeatCount(7);
                break;
            case 4:
                ErrorReporter.logEvent(activity, "New call页", "重复次数 10", "点击重复次数按钮", null);
                activity.call.setRepeatCount(10);
                break;
            default:
                break;
        }
        // The repeat view is refreshed and the dialog closed for every row, including rows outside
        // 0 to 4.
        activity.updateRepeatView();
        dialog.dismiss();
    }
}
