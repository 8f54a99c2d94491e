package com.dralavia.fakecall.incall;

import android.view.View;

/**
 * Hang-up: same showDeclined path, logged as answered once callDuration exceeds 0.
 */
class HtcHangupClickListener implements View.OnClickListener {
    final InCallActivityHTC activity;

    HtcHangupClickListener(InCallActivityHTC inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCallEnded();
    }
}
