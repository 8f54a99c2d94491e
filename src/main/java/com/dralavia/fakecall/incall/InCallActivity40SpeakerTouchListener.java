/*
 * Press feedback for speakLayout on the 4.0 screen, showing g40_flat_left_pressed while the finger
 * is down and g40_flat_left after release. It changes no speaker state.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;
import com.dralavia.fakecall.R;

class InCallActivity40SpeakerTouchListener implements View.OnTouchListener {
    final InCallActivity40 activity;

    InCallActivity40SpeakerTouchListener(InCallActivity40 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // speakLayout shows the pressed drawable while the finger is down. Returning false lets the
        // view's own touch handling run too.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.speakLayout.setBackgroundResource(R.drawable.g40_flat_left_pressed);
                break;
            case MotionEvent.ACTION_UP:
                // ACTION_MOVE and other actions fall through the switch and leave the current
                // background.
                activity.speakLayout.setBackgroundResource(R.drawable.g40_flat_left);
                break;
        }

        return false;
    }
}
