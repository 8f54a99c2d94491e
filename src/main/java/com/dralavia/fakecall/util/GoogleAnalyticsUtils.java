/*
 * Static helpers for screens, exceptions and events share one lazily created analytics Tracker.
 * getTracker builds it on first use under the class lock and caches it in a static field. If
 * creation throws, the error is only printed and null is returned. Each public helper checks the
 * API level, then calls the tracker inside try blocks that hand any Exception or Error to
 * CrashReporter instead of propagating it.
 */
package com.dralavia.fakecall.util;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsUtils {
    private static Tracker tracker;

    private synchronized static Tracker getTracker(Context context) {
        try {
            // Creation is retried on every call while the field is still null, for example after a
            // failed first attempt.
            if (tracker == null && isSupported()) {
                tracker = GoogleAnalytics.getInstance(context).newTracker("UA-00000000-0");
                tracker.a(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return tracker;
    }

    public static void trackScreen(Context context, String screenName) {
        if (!isSupported()) {
            return;
        }
        try {
            // getTracker runs twice here, but once the field is set both calls return the same
            // cached instance.
            getTracker(context).a(screenName);
            getTracker(context).a(new com.google.android.gms.analytics.c().a());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        } catch (Error e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    public static void trackException(Context context, String description, Throwable t, boolean isFatal) {
        if (!isSupported()) {
            return;
        }
        try {
            getTracker(context).a(new com.google.android.gms.analytics.e().a(description).a(isFatal).a());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        } catch (Error e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    public static void trackEvent(Context context, String category, String action, String label, String value) {
        if (!isSupported()) {
            return;
        }
        try {
            getTracker(context).a(new com.google.android.gms.analytics.d()
                    .a(category)
                    .b(action)
                    .c(label)
                    .a());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        } catch (Error e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    public static void trackError(Context context, String description) {
        trackException(context, description, null, false);
    }

    /**
     * This short form passes an empty category and a null value to the five-argument overload.
     */
    public static void trackEvent(Context context, String action, String label) {
        trackEvent(context, "", action, label, null);
    }

    /**
     * ECLAIR is API level 5, so any device at or above it counts as supported.
     */
    private static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    }
}
