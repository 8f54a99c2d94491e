/*
 * On each finger lift, ends the Note2 call at most once through the endCallEnabled guard, then
 * finishes the activity.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

class Note2TouchFinishListener implements View.OnTouchListener {
    final InCallActivitySamsungNote2 activity;

    Note2TouchFinishListener(InCallActivitySamsungNote2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                if (activity.endCallEnabled) {
                    activity.endCallEnabled = false;
                    activity.onCallEnded();
                }

                // finish runs on every ACTION_UP, even after the call was already ended.
                activity.finish();

                break;
        }

        // Returning false leaves the touch unconsumed, so the view still handles it itself.
        return false;
    }
}
