package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for the analytics SDK entry point: it sends nothing. */
public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The tracking id is ignored; the analytics SDK's newTracker builds a tracker that sends to
     * that property.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
