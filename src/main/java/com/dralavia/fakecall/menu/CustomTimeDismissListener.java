/*
 * Dismiss listener for QuickMessageActivity's custom time picker. It runs whether the picker
 * closed after a time was set or was cancelled, and it writes only customPickerOpen.
 */
package com.dralavia.fakecall.menu;

import android.content.DialogInterface;

/**
 * Lets QuickMessageActivity open its custom time picker again once the picker is closed.
 */
final class CustomTimeDismissListener implements DialogInterface.OnDismissListener {
    final QuickMessageActivity activity;

    CustomTimeDismissListener(QuickMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.customPickerOpen = false;
    }
}
