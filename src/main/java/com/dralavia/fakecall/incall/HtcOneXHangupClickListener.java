package com.dralavia.fakecall.incall;

import android.view.View;

/**
 * Hang-up: same onCallEnded path as the end control.
 */
class HtcOneXHangupClickListener implements View.OnClickListener {
    final InCallActivityHTCOneX activity;

    HtcOneXHangupClickListener(InCallActivityHTCOneX inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCallEnded();
    }
}
