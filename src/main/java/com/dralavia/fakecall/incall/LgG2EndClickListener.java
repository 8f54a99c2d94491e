/*
 * Ends the LG G2 call on a click by calling the activity's onCallEnded, with no view changes of
 * its own.
 */
package com.dralavia.fakecall.incall;

import android.view.View;

/**
 * End: onCallEnded logs the call and finishes.
 */
class LgG2EndClickListener implements View.OnClickListener {
    final InCallActivityLG_G2 activity;

    LgG2EndClickListener(InCallActivityLG_G2 inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onCallEnded();
    }
}
