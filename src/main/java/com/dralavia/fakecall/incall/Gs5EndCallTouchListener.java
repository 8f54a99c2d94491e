/*
 * Decline-button listener for InCallActivitySamsungGS5. A press switches the button to its pressed
 * art and hides the arrows. A release ends the call once, guarded by the screen's canHangUp flag.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;
import com.dralavia.fakecall.R;

class Gs5EndCallTouchListener implements View.OnTouchListener {
    /**
     * Screen whose view fields this listener writes; they must be bound before the listener is
     * attached.
     */
    final InCallActivitySamsungGS5 activity;

    Gs5EndCallTouchListener(InCallActivitySamsungGS5 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the gesture, so this view also receives the ACTION_UP that
        // follows its ACTION_DOWN.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While the finger is down, the three red circles replace the small one, and this
                // listener never restores them, not even on release.
                activity.bigRedCircle.setVisibility(View.VISIBLE);
                activity.twoRedCircle.setVisibility(View.VISIBLE);
                activity.threeRedCircle.setVisibility(View.VISIBLE);
                activity.littleRedCircle.setVisibility(View.INVISIBLE);
                activity.endCallButton.setImageResource(R.drawable.s5_white_endcall);
                activity.blueArrow.setVisibility(View.INVISIBLE);
                activity.redArrow.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                // canHangUp is cleared before onCallEnded is called, so repeated releases end the
                // call only once.
                if (activity.canHangUp) {
                    activity.canHangUp = false;
                    activity.onCallEnded();
                }
                break;
        }

        return true;
    }
}
