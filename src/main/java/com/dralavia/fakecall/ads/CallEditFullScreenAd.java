/*
 * Lazily created singleton full-screen ad that uses AdIds.appKey3 as its position and a fixed
 * label string for click logging. release clears the singleton, so the next getInstance builds a
 * fresh object.
 */
package com.dralavia.fakecall.ads;

import com.dralavia.fakecall.util.AdIds;

public class CallEditFullScreenAd extends BaseFullScreenAd {
    private static CallEditFullScreenAd instance;
    
    public static synchronized CallEditFullScreenAd getInstance() {
        if (instance == null) {
            instance = new CallEditFullScreenAd();
        }
        return instance;
    }
    
    @Override
    public String getAdTag() {
        return "假电话编辑页面点击save全屏广告";
    }
    
    @Override
    public String getAdPosition() {
        return AdIds.appKey3;
    }
    
    @Override
    public void onReleased() {
        instance = null;
    }
}
