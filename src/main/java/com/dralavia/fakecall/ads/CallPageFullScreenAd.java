/*
 * Lazily created singleton full-screen ad whose position key is AdIds.appKey2 and whose clicks are
 * logged under a fixed label. onReleased nulls the singleton, so getInstance after release returns
 * a new object.
 */
package com.dralavia.fakecall.ads;

import com.dralavia.fakecall.util.AdIds;

public class CallPageFullScreenAd extends BaseFullScreenAd {
    private static CallPageFullScreenAd instance;
    
    public static synchronized CallPageFullScreenAd getInstance() {
        if (instance == null) {
            instance = new CallPageFullScreenAd();
        }
        return instance;
    }
    
    @Override
    public String getAdTag() {
        return "假电话页面点击save全屏广告";
    }
    
    @Override
    public String getAdPosition() {
        return AdIds.appKey2;
    }
    
    @Override
    public void onReleased() {
        instance = null;
    }
}
