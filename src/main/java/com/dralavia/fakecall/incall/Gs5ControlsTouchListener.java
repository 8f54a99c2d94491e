package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;
import com.dralavia.fakecall.R;

class Gs5ControlsTouchListener implements View.OnTouchListener {
    final InCallActivitySamsungGS5 activity;

    Gs5ControlsTouchListener(InCallActivitySamsungGS5 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the gesture, so this view also receives the ACTION_UP that
        // follows its ACTION_DOWN.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.speakerIcon.setVisibility(View.VISIBLE);
                activity.keypadIcon.setVisibility(View.VISIBLE);
                activity.recordIcon.setVisibility(View.VISIBLE);
                activity.muteIcon.setVisibility(View.INVISIBLE);
                activity.slideDeclineButton.setImageResource(R.drawable.note4_decline_pressed);
                activity.dotPulse.setVisibility(View.INVISIBLE);
                activity.dialPulse.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                // hasPhoto is cleared before showDisconnectedState is called, so repeated releases
                // switch to the disconnected state only once.
                if (activity.hasPhoto) {
                    activity.hasPhoto = false;
                    activity.showDisconnectedState();
                }
                break;
        }

        return true;
    }
}
