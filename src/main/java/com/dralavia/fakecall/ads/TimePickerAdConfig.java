/*
 * Configures TimePickerAdManager's ad loads with fixed AdIds placement and banner IDs. It also
 * supplies an ad size derived from the manager's current screen width, reports a platform-version
 * check, and returns plain AdRequest builders.
 */
package com.dralavia.fakecall.ads;

import android.content.Context;
import android.os.Build;

import com.cc.promote.b.b;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.dralavia.fakecall.util.AdIds;

class TimePickerAdConfig implements b {
    final TimePickerAdManager manager;
    
    TimePickerAdConfig(TimePickerAdManager manager) {
        this.manager = manager;
    }
    
    @Override
    public String a() {
        return AdIds.facebookPlacementId5;
    }
    
    @Override
    public String b() {
        return AdIds.admobBannerId5;
    }
    
    @Override
    public String c() {
        return AdIds.facebookPlacementId2;
    }
    
    @Override
    public String d() {
        return AdIds.admobBannerId2;
    }
    
    @Override
    public String e() {
        return AdIds.admobBannerId8;
    }
    
    @Override
    public AdSize f() {
        int screenWidth = manager.context.getResources().getDisplayMetrics().widthPixels;
        float density = manager.context.getResources().getDisplayMetrics().density;
        // The width is the screen width in dp minus 32. A 1080 px screen at density 3 gives 360 -
        // 32 = 328, so the ad is 328 by 328. A 720 px screen at density 3 gives 208, so the height
        // stays 250. This reads manager.context, which must be set by loadAd or preloadAd first.
        int adWidth = (int)(screenWidth / density - 32.0F);
        int adHeight = 250;
        if (adWidth >= 250) {
            adHeight = adWidth;
        }
        return new AdSize(adWidth, adHeight);
    }
    
    @Override
    public boolean g() {
        // True on API 11 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
    
    @Override
    public boolean h() {
        return true;
    }
    
    @Override
    public boolean i() {
        return true;
    }
    
    @Override
    public AdRequest.Builder a(Context context) {
        return new AdRequest.Builder();
    }
}
