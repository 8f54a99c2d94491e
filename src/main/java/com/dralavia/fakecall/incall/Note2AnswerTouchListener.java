/*
 * Answer-handle listener for InCallActivitySamsungNote2, with the same steps as the GS3 answer
 * handle. A press swaps the blue circles. A release hides every incoming-call control, shows the
 * gs3_volume image and calls onCallConnected. All the views are fields of the screen, so they must
 * be bound before this listener is attached.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import com.dralavia.fakecall.R;

class Note2AnswerTouchListener implements View.OnTouchListener {
    /**
     * Screen whose view fields and callbacks this listener uses.
     */
    final InCallActivitySamsungNote2 activity;

    Note2AnswerTouchListener(InCallActivitySamsungNote2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Pressing only shows the big blue circle; the call controls change only on release.
            case MotionEvent.ACTION_DOWN:
                activity.bigBlueView.setVisibility(View.VISIBLE);
                activity.littleBlueView.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                // Release hides the incoming-call controls, including the circle shown on press,
                // and reveals the volume control before onCallConnected is called.
                activity.bigRedView.setVisibility(View.INVISIBLE);
                activity.littleRedView.setVisibility(View.INVISIBLE);
                activity.answerView.setVisibility(View.INVISIBLE);
                activity.rightArrowLayout.setVisibility(View.INVISIBLE);
                activity.bigBlueView.setVisibility(View.INVISIBLE);
                activity.littleBlueView.setVisibility(View.INVISIBLE);
                activity.hangupView.setVisibility(View.INVISIBLE);
                activity.leftArrowLayout.setVisibility(View.INVISIBLE);

                ((ImageView) activity.findViewById(R.id.gs3_volume)).setVisibility(View.VISIBLE);

                // Runs only after the layout has already been switched.
                activity.onCallConnected();

                break;
        }

        // Returning true keeps the gesture, so the ACTION_UP reaches this listener.
        return true;
    }
}
