/*
 * An eagerly created singleton. log writes debug-level lines under the DebugLogger tag,
 * openFeedback hands off to AppUtils.sendFeedbackEmail, and the object keeps no state.
 */
package com.dralavia.fakecall.util;

import android.content.Context;
import android.util.Log;

/** Debug log lines and the feedback mail, under the names the screens use. */
public class DebugLogger {
    private static final DebugLogger instance = new DebugLogger();

    public static DebugLogger getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.d("DebugLogger", message);
    }

    public void openFeedback(Context context) {
        AppUtils.sendFeedbackEmail(context);
    }
}
