/*
 * TimerTask that logs a call entry from the shown name and number, with the stored start time and
 * a "00:00" duration, and then finishes the activity.
 */
package com.dralavia.fakecall.incall;

import java.util.TimerTask;

class IncallSaveTimerTask extends TimerTask {
    final IncallBaseActivity activity;

    IncallSaveTimerTask(IncallBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String name = activity.nameText.getText()
                .toString();
        String number = activity.numberText.getText()
                .toString();
        activity.saveCallLog(name, number, activity.callStartTime, "00:00");
        activity.finish();
    }
}
