/*
 * Answer-handle listener for InCallActivitySamsungNote4. A press shows the pressed blue art and
 * hides both arrows, and a release calls onCallConnected.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;
import com.dralavia.fakecall.R;

class Note4AnswerTouchListener implements View.OnTouchListener {
    final InCallActivitySamsungNote4 activity;

    Note4AnswerTouchListener(InCallActivitySamsungNote4 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Pressing shows the pressed answer art and the extra icons, and hides the animated
            // icons.
            case MotionEvent.ACTION_DOWN:
                activity.bigBlue.setVisibility(View.VISIBLE);
                activity.twoBlue.setVisibility(View.VISIBLE);
                activity.threeBlue.setVisibility(View.VISIBLE);
                activity.littleBlue.setVisibility(View.INVISIBLE);
                activity.answer.setImageResource(R.drawable.s5_white_call);
                activity.blueArrow.setVisibility(View.INVISIBLE);
                activity.redArrow.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                // Returning true below keeps the gesture, so this release is delivered.
                activity.onCallConnected();
                break;
        }

        return true;
    }
}
