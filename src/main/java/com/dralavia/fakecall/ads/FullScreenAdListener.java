/*
 * Receives full-screen ad callbacks for one BaseFullScreenAd. b logs a click event with the ad
 * type and the ad's tag, c runs the ad's closeListener if one is set, and a and d do nothing.
 */
package com.dralavia.fakecall.ads;

import android.app.Activity;

import com.cc.promote.FullScreenAds;
import com.cc.promote.d.b;
import com.dralavia.fakecall.util.AdIds;

class FullScreenAdListener implements b {
    final BaseFullScreenAd ad;
    final Activity activity;
    final String adTag;
    
    FullScreenAdListener(BaseFullScreenAd ad, Activity activity, String adTag) {
        this.ad = ad;
        this.activity = activity;
        this.adTag = adTag;
    }
    
    @Override
    public void a(FullScreenAds.AD_TYPE type) {
    }
    
    @Override
    public void b(FullScreenAds.AD_TYPE type) {
        AdIds.logAdEvent(activity, type.toString(), "Full Screen", "click", adTag);
    }
    
    @Override
    public void c(FullScreenAds.AD_TYPE type) {
        // closeListener is read when the callback fires, so a setCloseListener call made after
        // show still takes effect.
        if (ad.closeListener != null) {
            ad.closeListener.onAdClosed();
        }
    }
    
    @Override
    public void d(FullScreenAds.AD_TYPE type) {
    }
}
