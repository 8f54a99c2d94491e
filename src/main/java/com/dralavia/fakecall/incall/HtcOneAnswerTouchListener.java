/*
 * Runs the HTC One answer control through a press and a release. Pressing shows the highlight
 * layout and shrinks the label. Lifting undoes that, stamps the start time, connects the call and
 * swaps the incoming views for the timer and end layout.
 */
package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import java.util.Date;

class HtcOneAnswerTouchListener implements View.OnTouchListener {
    final InCallActivityHTCOne activity;

    HtcOneAnswerTouchListener(InCallActivityHTCOne inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.waitReceiveLayout.setVisibility(View.VISIBLE);
                activity.waitAnswerText.setTextSize(18.0f);
                break;
            // ACTION_UP answers wherever the finger is lifted. An ACTION_CANCEL matches neither
            // case, so the pressed look set on down stays in place.
            case MotionEvent.ACTION_UP:
                activity.waitReceiveLayout.setVisibility(View.GONE);
                activity.waitAnswerText.setTextSize(21.0f);
                activity.callTimer.setVisibility(View.VISIBLE);
                activity.receiveLayout.setVisibility(View.GONE);
                activity.endCallLayout.setVisibility(View.VISIBLE);
                // Set before onCallConnected, so the start time is already in place when the
                // connect step runs.
                activity.callStartTime = new Date();
                activity.onCallConnected();
                activity.incomingCallText.setVisibility(View.GONE);
                activity.muteIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
                activity.speakerIcon.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
                break;
        }
        // Consuming ACTION_DOWN is what makes the view deliver the gesture's later ACTION_UP here.
        return true;
    }
}
