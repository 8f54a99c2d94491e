// Stand-in for Google Play services Ads (com.google.android.gms.ads.AdSize), which is not on Maven
// Central. The app's native ad configs build one; nothing is loaded or shown with it.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Both sizes are ignored, unlike the Google Mobile Ads AdSize, which keeps them for getWidth
     * and getHeight.
     */
    public AdSize(int width, int height) {
    }
}
