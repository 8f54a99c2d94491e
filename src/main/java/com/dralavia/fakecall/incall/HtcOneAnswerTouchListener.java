package com.dralavia.fakecall.incall;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import java.util.Date;

/**
 * Press shows the answer highlight and shrinks the label from 21 to 18. Release answers. Returning
 * true consumes the gesture, so any release after a press answers, even off the button.
 */
class HtcOneAnswerTouchListener implements View.OnTouchListener {
    final InCallActivityHTCOne activity;

    HtcOneAnswerTouchListener(InCallActivityHTCOne inCallActivity) {
        activity = inCallActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.answerLayout.setVisibility(View.VISIBLE);
                activity.answerText.setTextSize(18.0f);
                break;
            case MotionEvent.ACTION_UP:
                activity.answerLayout.setVisibility(View.GONE);
                activity.answerText.setTextSize(21.0f);
                activity.callTimer.setVisibility(View.VISIBLE);
                activity.hintText.setVisibility(View.GONE);
                activity.buttonRow.setVisibility(View.VISIBLE);
                // Set before onCallConnected so the logged time is the moment of answering.
                activity.callDate = new Date();
                activity.onCallConnected();
                activity.actionLayout.setVisibility(View.GONE);
                activity.muteButton.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
                activity.speakerButton.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
                break;
        }
        return true;
    }
}
