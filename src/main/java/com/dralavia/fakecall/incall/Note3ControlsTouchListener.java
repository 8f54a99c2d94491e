package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

class Note3ControlsTouchListener implements View.OnTouchListener {
    final InCallActivitySamsungNote3 activity;

    Note3ControlsTouchListener(InCallActivitySamsungNote3 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing only previews the small photo; the layout changes only on release.
                activity.smallPhotoView.setVisibility(View.VISIBLE);
                activity.holdButton.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                // Release hides the incoming-call controls, including the photo previewed on
                // press, then calls onCallActive.
                activity.topIcon.setVisibility(View.INVISIBLE);
                activity.callerIcon.setVisibility(View.INVISIBLE);
                activity.sideIcon.setVisibility(View.INVISIBLE);
                activity.bottomLayout.setVisibility(View.INVISIBLE);
                activity.smallPhotoView.setVisibility(View.INVISIBLE);
                activity.holdButton.setVisibility(View.INVISIBLE);
                activity.endCallButton.setVisibility(View.INVISIBLE);
                activity.bottomBar.setVisibility(View.INVISIBLE);

                activity.onCallActive();

                break;
        }

        // Returning true keeps the gesture, so the ACTION_UP reaches this listener.
        return true;
    }
}
