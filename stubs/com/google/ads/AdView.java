package com.google.ads;

import android.app.Activity;
import android.widget.LinearLayout;

/** Stand-in for the legacy AdMob banner view: an empty view that loads and shows nothing. */
public class AdView extends LinearLayout {
    /**
     * Size and ad unit id are dropped; the legacy AdMob AdView uses them for the ads it requests.
     */
    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }
}
