package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the analytics screen-view hit builder (name as the app calls it). */
public class c {
    public Map<String, String> a() {
        return new HashMap<String, String>();
    }
}
