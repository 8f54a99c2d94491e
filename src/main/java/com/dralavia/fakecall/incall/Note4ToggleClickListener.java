package com.dralavia.fakecall.incall;

import android.view.View;

class Note4ToggleClickListener implements View.OnClickListener {
    final InCallActivitySamsungNote4 activity;

    Note4ToggleClickListener(InCallActivitySamsungNote4 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No flag or drawable is changed here; toggleSpeaker does all of the work.
        activity.toggleSpeaker();
    }
}
