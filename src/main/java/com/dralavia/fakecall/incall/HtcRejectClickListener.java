package com.dralavia.fakecall.incall;

import android.view.View;

/**
 * Reject: onCallEnded logs the call, as missed if never answered, and finishes.
 */
class HtcRejectClickListener implements View.OnClickListener {
    final InCallActivityHTC activity;

    HtcRejectClickListener(InCallActivityHTC inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCallEnded();
    }
}
