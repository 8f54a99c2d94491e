package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics exception hit builder (names as the app calls them). */
public class e {
    private final Map<String, String> hit = new HashMap<String, String>();

    public e a(String description) {
        hit.put("description", description);
        return this;
    }

    public e a(boolean fatal) {
        hit.put("fatal", String.valueOf(fatal));
        return this;
    }

    public Map<String, String> a() {
        return hit;
    }
}
