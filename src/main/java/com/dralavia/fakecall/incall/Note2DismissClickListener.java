package com.dralavia.fakecall.incall;

import android.view.View;

class Note2DismissClickListener implements View.OnClickListener {
    final InCallActivitySamsungNote2 activity;

    Note2DismissClickListener(InCallActivitySamsungNote2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Uses the one-shot endCallEnabled guard, so the call ends only on the first click.
        if (activity.endCallEnabled) {
            activity.endCallEnabled = false;
            activity.onCallEnded();
        }
    }
}
