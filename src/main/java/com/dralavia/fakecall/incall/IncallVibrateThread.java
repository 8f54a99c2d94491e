/*
 * Thread that starts a looping vibration on the activity's vibrator.
 */
package com.dralavia.fakecall.incall;

class IncallVibrateThread extends Thread {
    final IncallBaseActivity activity;

    IncallVibrateThread(IncallBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Repeat index 0 restarts the pattern from its first entry until the vibrator is
        // cancelled.
        activity.vibrator.vibrate(new long[]{100, 10, 100, 1000}, 0);
    }
}
