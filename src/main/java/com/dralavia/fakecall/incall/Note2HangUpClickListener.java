package com.dralavia.fakecall.incall;

import android.view.View;

class Note2HangUpClickListener implements View.OnClickListener {
    final InCallActivitySamsungNote2 activity;

    Note2HangUpClickListener(InCallActivitySamsungNote2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Uses the same one-shot endCallEnabled guard as the other end-call listeners; later clicks
        // do nothing.
        if (activity.endCallEnabled) {
            activity.endCallEnabled = false;
            activity.onCallEnded();
        }
    }
}
