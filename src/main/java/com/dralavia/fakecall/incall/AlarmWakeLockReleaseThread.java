/*
 * Background thread started with MessageAlarm's wake lock that sleeps five seconds off the calling
 * thread, then drops the lock.
 */
package com.dralavia.fakecall.incall;

import android.os.PowerManager.WakeLock;

/**
 * Releases the wake lock MessageAlarm took once the message alert (5 s of sound) has had time to
 * play.
 */
final class AlarmWakeLockReleaseThread extends Thread {
    final MessageAlarm receiver;
    final WakeLock wakeLock;

    AlarmWakeLockReleaseThread(MessageAlarm receiver, WakeLock wakeLock) {
        this.receiver = receiver;
        this.wakeLock = wakeLock;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short, and the release below still runs.
            e.printStackTrace();
        }
        // The check skips a lock that is already released, where release would throw.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
