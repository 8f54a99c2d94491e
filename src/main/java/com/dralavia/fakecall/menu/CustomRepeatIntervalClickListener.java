/*
 * Handles the custom choice in CallMoreSettingActivity's repeat dialog. It records an analytics
 * event first, then hands over from the repeat dialog to the activity's input dialog.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

import com.dralavia.fakecall.R;
import com.dralavia.fakecall.util.ErrorReporter;

/**
 * The custom entry in the repeat dialog clears that dialog's flag and opens the free-form input
 * titled newcall_repeatdialog_title_text (the interval in minutes).
 */
class CustomRepeatIntervalClickListener implements DialogInterface.OnClickListener {
    final CallMoreSettingActivity activity;

    CustomRepeatIntervalClickListener(CallMoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ErrorReporter.logEvent(activity, "New call页", "自定义重复来电次数", "点击自定义重复次数按钮", null);
        // Cleared before the input dialog opens. RepeatDialogCancelListener clears the same flag
        // when the dialog is cancelled instead.
        activity.repeatDialogShowing = false;
        activity.showInputDialog(R.string.newcall_repeatdialog_title_text);
    }
}
