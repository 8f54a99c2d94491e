// Stand-in for the promotion/ad library's full-screen (interstitial) ad, which cannot be had.
// It loads and shows nothing and never calls its listener.
package com.cc.promote;

import android.app.Activity;

public class FullScreenAds {
    public enum AD_TYPE {
    }

    public FullScreenAds() {
    }

    /** Would start loading an ad for the position; loads nothing and never calls the listener. */
    public void a(Activity activity, String position, com.cc.promote.d.b listener) {
    }

    /** Would show a loaded ad; there never is one. */
    public boolean a() {
        return false;
    }

    /** Whether an ad is loaded or loading; never. */
    public boolean b() {
        return false;
    }

    /** Would release the ad; there is nothing to release. */
    public void c() {
    }
}
