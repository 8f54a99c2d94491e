/*
 * Decline-handle listener for InCallActivitySamsungNote3. A press swaps the small red circle for
 * the big one, and a release ends the call once, guarded by endCallEnabled.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

class Note3EndCallTouchListener implements View.OnTouchListener {
    final InCallActivitySamsungNote3 activity;

    Note3EndCallTouchListener(InCallActivitySamsungNote3 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.bigRed.setVisibility(View.VISIBLE);
                activity.littleRed.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                // endCallEnabled is a one-shot guard. It is cleared before onCallEnded, so only the
                // first release ends the call.
                if (activity.endCallEnabled) {
                    activity.endCallEnabled = false;
                    activity.onCallEnded();
                }

                break;
        }

        // Consuming the press is what delivers the later ACTION_UP to this listener.
        return true;
    }
}
