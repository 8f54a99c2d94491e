package com.dralavia.fakecall.widget;

import android.content.Context;

/**
 * Refreshes home-screen widgets that show the fast call. This build has no such widget, so there
 * is nothing to refresh.
 */
public class WidgetUpdater {

    public static void update(Context context) {
    }
}
