/*
 * Gives the HTC One end-call control press feedback. Down shows the colored layout and shrinks the
 * text to 18, and up hides it, returns the size to 21 and ends the call.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

/**
 * Same press feedback as reject, but the layout and text size are restored before onCallEnded
 * ends the call.
 */
class HtcOneEndTouchListener implements View.OnTouchListener {
    final InCallActivityHTCOne activity;

    HtcOneEndTouchListener(InCallActivityHTCOne inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.endCallColorLayout.setVisibility(View.VISIBLE);
                activity.endCallText.setTextSize(18.0f);
                break;
            case MotionEvent.ACTION_UP:
                activity.endCallColorLayout.setVisibility(View.GONE);
                activity.endCallText.setTextSize(21.0f);
                activity.onCallEnded();
                break;
        }
        // Returning true keeps the gesture on this view, so the release reaches the ACTION_UP
        // case.
        return true;
    }
}
