package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import com.dralavia.fakecall.R;

class Note2ControlsTouchListener implements View.OnTouchListener {
    final InCallActivitySamsungNote2 activity;

    Note2ControlsTouchListener(InCallActivitySamsungNote2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Pressing only previews the small photo; the call controls change only on release.
            case MotionEvent.ACTION_DOWN:
                activity.smallPhotoView.setVisibility(View.VISIBLE);
                activity.keypadButton.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                // Release hides the incoming-call controls, including the photo previewed on
                // press, and reveals hangupButton before onCallActive is called.
                activity.topIcon.setVisibility(View.INVISIBLE);
                activity.callerIcon.setVisibility(View.INVISIBLE);
                activity.muteButton.setVisibility(View.INVISIBLE);
                activity.controlsLayout.setVisibility(View.INVISIBLE);
                activity.smallPhotoView.setVisibility(View.INVISIBLE);
                activity.keypadButton.setVisibility(View.INVISIBLE);
                activity.endCallButton.setVisibility(View.INVISIBLE);
                activity.bottomBar.setVisibility(View.INVISIBLE);

                ((ImageView) activity.findViewById(R.id.hangupButton)).setVisibility(View.VISIBLE);

                activity.onCallActive();

                break;
        }

        // Returning true keeps the gesture, so the ACTION_UP reaches this listener.
        return true;
    }
}
