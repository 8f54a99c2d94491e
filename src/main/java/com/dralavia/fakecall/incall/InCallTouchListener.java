/*
 * Shows which side a sliding tab is on while it is touched. On down, the right state reveals the
 * number and the left state the name, and each hides the slide hint. On up, the hint returns and
 * both texts hide.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

class InCallTouchListener implements View.OnTouchListener {
    final InCallActivity activity;

    InCallTouchListener(InCallActivity inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // States are compared by reference against the tab's own rightState and leftState.
                // Any other state leaves all three views as they were.
                if (activity.slidingTab.currentState == activity.slidingTab.rightState) {
                    activity.slideHint.setVisibility(View.INVISIBLE);
                    activity.nameText.setVisibility(View.INVISIBLE);
                    activity.numberText.setVisibility(View.VISIBLE);
                    break;
                }
                else if (activity.slidingTab.currentState == activity.slidingTab.leftState) {
                    activity.slideHint.setVisibility(View.INVISIBLE);
                    activity.nameText.setVisibility(View.VISIBLE);
                    activity.numberText.setVisibility(View.INVISIBLE);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                activity.slideHint.setVisibility(View.VISIBLE);
                activity.nameText.setVisibility(View.INVISIBLE);
                activity.numberText.setVisibility(View.INVISIBLE);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this.
        return false;
    }
}
