package com.dralavia.fakecall.incall;

import android.view.View;

/**
 * Hang-up: onCallEnded logs the call, as answered once its duration exceeds 0.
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
