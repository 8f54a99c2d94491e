/*
 * Every method forwards its arguments to GoogleAnalyticsUtils without change: event forms reach
 * trackEvent, screen forms trackScreen and error forms trackException. The names overlap, so two
 * callers using different ones send identical data. Nothing is filtered, counted or queued on the
 * way.
 */
package com.dralavia.fakecall.util;

import android.content.Context;

/**
 * Event, screen and error reporting under the names the screens use; everything is handed on to
 * GoogleAnalyticsUtils.
 */
public class ErrorReporter {
    /**
     * The instance has no fields, and every method is static, so calls behave the same with or
     * without it.
     */
    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    /**
     * The one string is used as both category and action, with an empty label and no value. For
     * example, logEvent(c, "open") sends open, open, "".
     */
    public static void logEvent(Context context, String action) {
        GoogleAnalyticsUtils.trackEvent(context, action, action, "", null);
    }

    /**
     * The four-string form sends a null value, as sendEvent does.
     */
    public static void logEvent(Context context, String category, String action, String label) {
        GoogleAnalyticsUtils.trackEvent(context, category, action, label, null);
    }

    /**
     * logEvent, logDetailedEvent and reportEvent with five strings all pass their arguments in the
     * same order.
     */
    public static void logEvent(Context context, String category, String action, String label, String value) {
        GoogleAnalyticsUtils.trackEvent(context, category, action, label, value);
    }

    public static void logDetailedEvent(Context context, String category, String action, String label, String value) {
        GoogleAnalyticsUtils.trackEvent(context, category, action, label, value);
    }

    public static void reportEvent(Context context, String category, String action, String label, String value) {
        GoogleAnalyticsUtils.trackEvent(context, category, action, label, value);
    }

    public static void sendEvent(Context context, String category, String action, String label) {
        GoogleAnalyticsUtils.trackEvent(context, category, action, label, null);
    }

    /**
     * logScreen, logPageView and reportScreen are interchangeable.
     */
    public static void logScreen(Context context, String screenName) {
        GoogleAnalyticsUtils.trackScreen(context, screenName);
    }

    public static void logPageView(Context context, String screenName) {
        GoogleAnalyticsUtils.trackScreen(context, screenName);
    }

    public static void reportScreen(Context context, String screenName) {
        GoogleAnalyticsUtils.trackScreen(context, screenName);
    }

    /**
     * report, reportError, reportException, logError and logException differ only in name. Each
     * passes isFatal through as given.
     */
    public static void report(Context context, String description, Throwable t, boolean isFatal) {
        GoogleAnalyticsUtils.trackException(context, description, t, isFatal);
    }

    public static void reportError(Context context, String description, Throwable t, boolean isFatal) {
        GoogleAnalyticsUtils.trackException(context, description, t, isFatal);
    }

    public static void reportException(Context context, String description, Throwable t, boolean isFatal) {
        GoogleAnalyticsUtils.trackException(context, description, t, isFatal);
    }

    public static void logError(Context context, String description, Throwable t, boolean isFatal) {
        GoogleAnalyticsUtils.trackException(context, description, t, isFatal);
    }

    public static void logException(Context context, String description, Throwable t, boolean isFatal) {
        GoogleAnalyticsUtils.trackException(context, description, t, isFatal);
    }
}
