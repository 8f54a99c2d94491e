package com.google.android.gms.analytics;

import java.util.Map;

/** Stand-in for the analytics tracker (names as the app calls them): every hit is dropped. */
public class Tracker {
    public void a(boolean enabled) {
    }

    public void a(String screenName) {
    }

    public void a(Map<String, String> hit) {
    }
}
