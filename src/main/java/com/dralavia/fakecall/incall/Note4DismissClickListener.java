package com.dralavia.fakecall.incall;

import android.view.View;

class Note4DismissClickListener implements View.OnClickListener {
    final InCallActivitySamsungNote4 activity;

    Note4DismissClickListener(InCallActivitySamsungNote4 activity) {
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
