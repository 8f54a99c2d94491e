/*
 * Wraps one FullScreenAds object for each subclass. show creates that object with the subclass's
 * position key and a FullScreenAdListener, which logs clicks under the subclass tag and forwards
 * to closeListener. release tears the object down and then calls onReleased so subclasses can drop
 * their singleton.
 */
package com.dralavia.fakecall.ads;

import android.app.Activity;

import com.cc.promote.FullScreenAds;

public abstract class BaseFullScreenAd {
    private FullScreenAds fullScreenAds;
    AdCloseCallback closeListener;
    
    public void show(Activity activity, AdCloseCallback callback) {
        // When the b() check is true, the call does nothing and the given callback is not stored.
        if (fullScreenAds == null || !fullScreenAds.b()) {
            closeListener = callback;
            String adTag = getAdTag();
            fullScreenAds = new FullScreenAds();
            fullScreenAds.a(activity, getAdPosition(), new FullScreenAdListener(this, activity, adTag));
        }
    }
    
    public void setCloseListener(AdCloseCallback callback) {
        closeListener = callback;
    }
    
    public boolean isAdReady() {
        // Returns false before the first show and after release.
        return fullScreenAds != null ? fullScreenAds.a() : false;
    }
    
    public void release() {
        if (fullScreenAds != null) {
            fullScreenAds.c();
            fullScreenAds = null;
        }
        onReleased();
    }
    
    public abstract String getAdTag();
    public abstract String getAdPosition();
    public abstract void onReleased();
}
