/*
 * Lazily created singleton full-screen ad using AdIds.appKey4 as its position and a fixed label
 * for click logging. After release, onReleased clears the singleton so getInstance returns a fresh
 * object.
 */
package com.dralavia.fakecall.ads;

import com.dralavia.fakecall.util.AdIds;

public class SmsPageFullScreenAd extends BaseFullScreenAd {
    private static SmsPageFullScreenAd instance;
    
    public static synchronized SmsPageFullScreenAd getInstance() {
        if (instance == null) {
            instance = new SmsPageFullScreenAd();
        }
        return instance;
    }
    
    @Override
    public String getAdTag() {
        return "假短信页面点击save全屏广告";
    }
    
    @Override
    public String getAdPosition() {
        return AdIds.appKey4;
    }
    
    @Override
    public void onReleased() {
        instance = null;
    }
}
