/*
 * Logs the throwable at error level under the tag CrashReporter with a fixed message. Nothing is
 * rethrown.
 */
package com.dralavia.fakecall.util;

import android.util.Log;

/** Where analytics failures go: they are logged. */
public class CrashReporter {

    public static void report(Throwable t) {
        Log.e("CrashReporter", "analytics failure", t);
    }
}
