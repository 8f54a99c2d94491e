/*
 * Cancel listener for CallMoreSettingActivity's input dialog. Back or a touch outside clears
 * inputDialogShowing and leaves all other state as it was.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

/**
 * Clears the input-dialog flag on cancel, the same as the button handlers.
 */
class InputDialogCancelListener implements DialogInterface.OnCancelListener {
    final CallMoreSettingActivity activity;

    InputDialogCancelListener(CallMoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.inputDialogShowing = false;
    }
}
