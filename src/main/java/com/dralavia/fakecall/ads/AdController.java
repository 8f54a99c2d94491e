/*
 * Process-wide singleton for the new-call page's card ad, reached through getInstance. The page
 * drives it from its lifecycle with showAd, pauseAd, resumeAd and preloadAd, and each of these
 * returns without touching the container or the activity.
 */
package com.dralavia.fakecall.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Native card ad of the new-call page (NewCallFragment). This version holds no card config, view
 * holder or layout for that page, so the controller shows nothing: the page's ad container stays
 * as the page left it (GONE).
 */
public class AdController {
    private static AdController instance;

    /**
     * Synchronized so that two threads calling it first at the same moment still get a single
     * instance, and later calls return the stored one.
     */
    public static synchronized AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    /** Shows the card in the container; there is none to show. */
    public void showAd(Activity activity, ViewGroup container) {
    }

    /** Pauses the card (onPause). */
    public void pauseAd() {
    }

    /** Preloads a card for the next visit (onPause); nothing to load. */
    public void preloadAd(Activity activity) {
    }

    /** Resumes the card (onResume). */
    public void resumeAd() {
    }
}
