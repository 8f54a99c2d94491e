/*
 * Answer-handle listener for InCallActivitySamsungNote3, following the Note2 answer handle but
 * without the volume image. A press swaps the blue circles, and a release hides every
 * incoming-call control and calls onCallConnected.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

class Note3AnswerTouchListener implements View.OnTouchListener {
    /**
     * Screen whose view fields must be bound before this listener is attached.
     */
    final InCallActivitySamsungNote3 activity;

    Note3AnswerTouchListener(InCallActivitySamsungNote3 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing only shows the big blue circle; the layout changes only on release.
                activity.bigBlue.setVisibility(View.VISIBLE);
                activity.littleBlue.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                // Release hides the incoming-call controls, including the circle shown on press,
                // then calls onCallConnected.
                activity.bigRed.setVisibility(View.INVISIBLE);
                activity.littleRed.setVisibility(View.INVISIBLE);
                activity.answer.setVisibility(View.INVISIBLE);
                activity.rightArrow.setVisibility(View.INVISIBLE);
                activity.bigBlue.setVisibility(View.INVISIBLE);
                activity.littleBlue.setVisibility(View.INVISIBLE);
                activity.endCall.setVisibility(View.INVISIBLE);
                activity.leftArrow.setVisibility(View.INVISIBLE);

                // Called only after all eight controls are hidden, so the incoming handles are
                // gone before the connected state begins.
                activity.onCallConnected();

                break;
        }

        // Returning true keeps the gesture, so the ACTION_UP reaches this listener.
        return true;
    }
}
