package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics event hit builder (names as the app calls them). */
public class d {
    private final Map<String, String> hit = new HashMap<String, String>();

    public d a(String category) {
        hit.put("category", category);
        return this;
    }

    public d b(String action) {
        hit.put("action", action);
        return this;
    }

    public d c(String label) {
        hit.put("label", label);
        return this;
    }

    public Map<String, String> a() {
        return hit;
    }
}
