package com.dralavia.fakecall.incall;

import android.view.View;

/**
 * End: onCallEnded logs the call and finishes the activity.
 */
class HtcOneXEndClickListener implements View.OnClickListener {
    final InCallActivityHTCOneX activity;

    HtcOneXEndClickListener(InCallActivityHTCOneX inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCallEnded();
    }
}
