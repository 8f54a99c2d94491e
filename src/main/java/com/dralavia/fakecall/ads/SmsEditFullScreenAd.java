/*
 * Lazily created singleton full-screen ad using AdIds.appKey5 as its position and a fixed label
 * for click logging. After release, the cleared singleton makes getInstance build a new object.
 */
package com.dralavia.fakecall.ads;

import com.dralavia.fakecall.util.AdIds;

public class SmsEditFullScreenAd extends BaseFullScreenAd {
    private static SmsEditFullScreenAd instance;
    
    public static synchronized SmsEditFullScreenAd getInstance() {
        if (instance == null) {
            instance = new SmsEditFullScreenAd();
        }
        return instance;
    }
    
    @Override
    public String getAdTag() {
        return "假短信编辑页面点击save全屏广告";
    }
    
    @Override
    public String getAdPosition() {
        return AdIds.appKey5;
    }
    
    @Override
    public void onReleased() {
        instance = null;
    }
}
