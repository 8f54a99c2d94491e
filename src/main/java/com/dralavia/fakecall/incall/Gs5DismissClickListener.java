package com.dralavia.fakecall.incall;

import android.view.View;

class Gs5DismissClickListener implements View.OnClickListener {
    final InCallActivitySamsungGS5 activity;

    Gs5DismissClickListener(InCallActivitySamsungGS5 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing canHangUp first means later clicks or touches do not end the call again.
        if (activity.canHangUp) {
            activity.canHangUp = false;
            activity.onCallEnded();
        }
    }
}
