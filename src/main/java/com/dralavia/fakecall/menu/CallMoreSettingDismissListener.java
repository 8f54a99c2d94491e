/*
 * Clears the activity's inputDialogShowing flag when a button of its dialog is pressed, so the
 * flag no longer reports the input dialog as open.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

class CallMoreSettingDismissListener implements DialogInterface.OnClickListener {
    final CallMoreSettingActivity activity;

    CallMoreSettingDismissListener(CallMoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.inputDialogShowing = false;
    }
}
