/*
 * Cancel listener for CallMoreSettingActivity's repeat dialog. The custom entry's listener clears
 * the same repeatDialogShowing flag, so both ways out of the dialog reset it.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

/**
 * Clears the repeat-dialog flag when the dialog is cancelled without a choice.
 */
class RepeatDialogCancelListener implements DialogInterface.OnCancelListener {
    final CallMoreSettingActivity activity;

    RepeatDialogCancelListener(CallMoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.repeatDialogShowing = false;
    }
}
