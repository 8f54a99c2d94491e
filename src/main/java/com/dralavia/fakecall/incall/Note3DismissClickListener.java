package com.dralavia.fakecall.incall;

import android.view.View;

class Note3DismissClickListener implements View.OnClickListener {
    final InCallActivitySamsungNote3 activity;

    Note3DismissClickListener(InCallActivitySamsungNote3 activity) {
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
