package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;
import com.dralavia.fakecall.R;

class Note4MuteTouchListener implements View.OnTouchListener {
    final InCallActivitySamsungNote4 activity;

    Note4MuteTouchListener(InCallActivitySamsungNote4 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Pressing shows the pressed decline art on tenthIcon and hides the animated icons.
            case MotionEvent.ACTION_DOWN:
                activity.topIcon.setVisibility(View.VISIBLE);
                activity.secondIcon.setVisibility(View.VISIBLE);
                activity.thirdIcon.setVisibility(View.VISIBLE);
                activity.fourthIcon.setVisibility(View.INVISIBLE);
                activity.tenthIcon.setImageResource(R.drawable.note4_decline_pressed);
                activity.animatedIconB.setVisibility(View.INVISIBLE);
                activity.animatedIconC.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                // isFirstLoad is a one-shot guard. It is cleared before onCallEnded, so only the
                // first release ends the call.
                if (activity.isFirstLoad) {
                    activity.isFirstLoad = false;
                    activity.onCallEnded();
                }

                break;
        }

        return true;
    }
}
