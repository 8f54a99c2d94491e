/*
 * Decline-handle listener for InCallActivitySamsungNote4 that mirrors its answer handle. A press
 * shows the three red circles and s5_white_endcall and hides both arrows. A release ends the call
 * once, guarded by endCallEnabled.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;
import com.dralavia.fakecall.R;

class Note4EndCallTouchListener implements View.OnTouchListener {
    /**
     * Screen whose view fields must be bound before this listener is attached.
     */
    final InCallActivitySamsungNote4 activity;

    Note4EndCallTouchListener(InCallActivitySamsungNote4 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Pressing shows the pressed decline art on endCall and hides the animated icons.
            case MotionEvent.ACTION_DOWN:
                activity.bigRed.setVisibility(View.VISIBLE);
                activity.twoRed.setVisibility(View.VISIBLE);
                activity.threeRed.setVisibility(View.VISIBLE);
                activity.littleRed.setVisibility(View.INVISIBLE);
                activity.endCall.setImageResource(R.drawable.s5_white_endcall);
                activity.blueArrow.setVisibility(View.INVISIBLE);
                activity.redArrow.setVisibility(View.INVISIBLE);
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
