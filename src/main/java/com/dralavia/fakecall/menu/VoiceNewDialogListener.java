/*
 * Holds VoicelistActivity only to call its showNameDialog on each click. It keeps no state of its
 * own and starts nothing else.
 */
package com.dralavia.fakecall.menu;

import android.view.View;

/**
 * The voice list's "new" button: opens the dialog that names a new recording.
 */
class VoiceNewDialogListener implements View.OnClickListener {
    final VoicelistActivity activity;

    VoiceNewDialogListener(VoicelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNameDialog();
    }
}
