package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;
import com.dralavia.fakecall.R;

class Note4ControlsTouchListener implements View.OnTouchListener {
    final InCallActivitySamsungNote4 activity;

    Note4ControlsTouchListener(InCallActivitySamsungNote4 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Pressing shows the pressed answer art and the extra icons, and hides the animated
            // icons.
            case MotionEvent.ACTION_DOWN:
                activity.sixthIcon.setVisibility(View.VISIBLE);
                activity.seventhIcon.setVisibility(View.VISIBLE);
                activity.eighthIcon.setVisibility(View.VISIBLE);
                activity.ninthIcon.setVisibility(View.INVISIBLE);
                activity.fifthIcon.setImageResource(R.drawable.note4_answer_call_pressed);
                activity.animatedIconB.setVisibility(View.INVISIBLE);
                activity.animatedIconC.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                // Returning true below keeps the gesture, so this release is delivered.
                activity.onCallActive();
                break;
        }

        return true;
    }
}
