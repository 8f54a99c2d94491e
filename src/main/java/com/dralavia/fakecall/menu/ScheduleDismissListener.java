/*
 * Runs when the confirmation dialog is cancelled, for example by the back key, and clears
 * clearDialogShown just as the cancel button does.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

class ScheduleDismissListener implements DialogInterface.OnCancelListener {
    final ScheduleActivity activity;
    ScheduleDismissListener(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.clearDialogShown = false;
    }
}
