// Stand-in for the promotion/ad library's banner ads, which cannot be had. Only the ad type the
// app's banner listener receives is declared; no banner is ever loaded.
package com.cc.promote;

public class BannerAds {
    public enum BANNER_AD_TYPE {
    }
}
