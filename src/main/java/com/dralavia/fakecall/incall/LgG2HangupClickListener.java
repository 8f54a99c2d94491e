package com.dralavia.fakecall.incall;

import android.view.View;

/**
 * Hang-up: same onCallEnded path as the end control.
 */
class LgG2HangupClickListener implements View.OnClickListener {
    final InCallActivityLG_G2 activity;

    LgG2HangupClickListener(InCallActivityLG_G2 inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCallEnded();
    }
}
