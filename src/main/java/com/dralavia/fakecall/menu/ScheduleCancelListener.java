/*
 * Cancel button of the confirmation dialog tracked by clearDialogShown: it resets that flag so the
 * dialog counts as closed, then dismisses it.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

class ScheduleCancelListener implements DialogInterface.OnClickListener {
    final ScheduleActivity activity;
    ScheduleCancelListener(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearDialogShown = false;
        dialog.dismiss();
    }
}
