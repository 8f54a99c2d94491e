package com.google.ads;

/** Stand-in for the legacy AdMob banner size. */
public class AdSize {
    /**
     * Carries no dimensions, unlike the legacy AdMob BANNER, which is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();
}
