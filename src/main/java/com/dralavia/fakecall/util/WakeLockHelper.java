/*
 * Keeps one process-wide object that wakes the screen and dismisses the keyguard so an activity
 * can appear over a locked device. acquireWakeLock creates a full wake lock and a disabled
 * keyguard lock only when none is held, and releaseWakeLock undoes both and clears the fields so
 * the next acquire starts fresh; showOverLockScreen gets a similar effect for one window through
 * flags. Errors are reported through ErrorReporter rather than thrown.
 */
package com.dralavia.fakecall.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.WindowManager;

public class WakeLockHelper {

    private PowerManager.WakeLock wakeLock;
    public  static WakeLockHelper instance;
    private KeyguardManager.KeyguardLock keyguardLock;

    private WakeLockHelper() {

    }

    public static WakeLockHelper getInstance() {
        if (instance == null) {
            instance = new WakeLockHelper();
        }

        return instance;
    }

    /**
     * Calling again while the locks are held does nothing; the wake lock has no timeout, so it
     * stays held until releaseWakeLock.
     */
    public void acquireWakeLock(Context context) {
        try {
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) context
                        .getSystemService(Context.POWER_SERVICE);
                // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, and ON_AFTER_RELEASE
                // keeps it lit a little after release.
                int wakeLockType = PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE;
                wakeLock = powerManager.newWakeLock(wakeLockType, "wakelock");
                // Not reference counted, so one release frees it however often it was acquired.
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }

            if (keyguardLock == null) {
                KeyguardManager keyguardManager = (KeyguardManager) context
                        .getSystemService(Context.KEYGUARD_SERVICE);
                keyguardLock = keyguardManager.newKeyguardLock("");
                keyguardLock.disableKeyguard();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(context, "WakeLockUtils/" + "startDevice", e,
                    false);
        }
    }

    public void showOverLockScreen(Activity activity) {
        // Every version after API 4 takes this path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
            try {
                activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

            } catch (Exception e) {
                ErrorReporter.report(activity, "WakeLockUtils/"
                        + "startDeviceBySetting", e, false);
                e.printStackTrace();
            } catch (Error e) {
                ErrorReporter.report(activity, "WakeLockUtils/"
                        + "startDeviceBySetting", e, false);
                e.printStackTrace();
            }
        }
    }

    public void releaseWakeLock(Context context) {
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            // Cleared even when the lock was not held, so the next acquireWakeLock builds a new
            // one.
            wakeLock = null;

            if (keyguardLock != null) {
                keyguardLock.reenableKeyguard();
            }
            keyguardLock = null;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter
                    .report(context, "WakeLockUtils/" + "release", e, false);
        }
    }
}
