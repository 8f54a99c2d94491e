/*
 * Touch handler that, on a finger lift, ends the GS5 call at most once through the canHangUp guard
 * and then finishes the activity.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

class Gs5TouchFinishListener implements View.OnTouchListener {
    final InCallActivitySamsungGS5 activity;

    Gs5TouchFinishListener(InCallActivitySamsungGS5 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                if (activity.canHangUp) {
                    activity.canHangUp = false;
                    activity.onCallEnded();
                }

                // finish runs on every ACTION_UP, even when an earlier event already cleared
                // canHangUp.
                activity.finish();

                break;
        }

        // Returning false leaves the touch unconsumed, so the view still handles it itself.
        return false;
    }
}
