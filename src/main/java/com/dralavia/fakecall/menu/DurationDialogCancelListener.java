/*
 * Cancel listener for CallMoreSettingActivity's duration dialog. It fires on back or a touch
 * outside, not on a choice, and writes only durationDialogShowing.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

/**
 * Clears the duration-dialog flag when the dialog is cancelled without a choice.
 */
class DurationDialogCancelListener implements DialogInterface.OnCancelListener {
    final CallMoreSettingActivity activity;

    DurationDialogCancelListener(CallMoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.durationDialogShowing = false;
    }
}
