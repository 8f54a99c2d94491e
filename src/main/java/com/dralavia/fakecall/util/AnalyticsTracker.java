/*
 * Static wrappers that pass events, screens and exceptions on to GoogleAnalyticsUtils unchanged.
 * Several names are aliases with identical bodies, so callers can use any of them.
 */
package com.dralavia.fakecall.util;

import android.content.Context;

/** Event, screen and error tracking under the names the screens use; handed on to GoogleAnalyticsUtils. */
public class AnalyticsTracker {

    /**
     * The four-string form sends no value: null is passed as the fifth argument.
     */
    public static void trackEvent(Context context, String category, String action, String label) {
        GoogleAnalyticsUtils.trackEvent(context, category, action, label, null);
    }

    /**
     * The single string serves as both category and action, with an empty label. For example,
     * logEvent(ctx, "share") sends category share, action share, label "".
     */
    public static void logEvent(Context context, String action) {
        GoogleAnalyticsUtils.trackEvent(context, action, action, "", null);
    }

    public static void logEvent(Context context, String category, String action, String label, String value) {
        GoogleAnalyticsUtils.trackEvent(context, category, action, label, value);
    }

    public static void trackEvent(Context context, String category, String action, String label, String value) {
        GoogleAnalyticsUtils.trackEvent(context, category, action, label, value);
    }

    public static void trackScreen(Context context, String screenName) {
        GoogleAnalyticsUtils.trackScreen(context, screenName);
    }

    /**
     * logException and trackError both forward to trackException with the same arguments, isFatal
     * included.
     */
    public static void logException(Context context, String description, Throwable t, boolean isFatal) {
        GoogleAnalyticsUtils.trackException(context, description, t, isFatal);
    }

    public static void trackError(Context context, String description, Throwable t, boolean isFatal) {
        GoogleAnalyticsUtils.trackException(context, description, t, isFatal);
    }
}
