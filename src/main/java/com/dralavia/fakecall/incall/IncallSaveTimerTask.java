package com.dralavia.fakecall.incall;

import java.util.TimerTask;

class IncallSaveTimerTask extends TimerTask {
    final IncallBaseActivity activity;

    IncallSaveTimerTask(IncallBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer's thread rather than the UI thread. It saves the name and number
        // currently shown, then finishes the activity.
        String name = activity.callerNameView.getText()
                .toString();
        String number = activity.callerNumberView.getText()
                .toString();
        activity.saveCall(name, number, activity.callType);
        activity.finish();
    }
}
