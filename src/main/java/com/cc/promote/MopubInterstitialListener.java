/*
 * Passes MoPub interstitial callbacks on to an InterstitialEvents listener, each tagged with the
 * MOPUB type, and logs loads and failures through EventLogger. When an ad is shown, it updates the
 * shared AdTypeSelector and InterstitialTracker singletons so that the shown type, the show time
 * and the show count are stored. Clicks and dismissals are only forwarded, not logged.
 */
package com.cc.promote;

import android.app.Activity;

import com.cc.promote.fullscreen.AdTypeSelector;
import com.cc.promote.fullscreen.InterstitialEvents;
import com.cc.promote.fullscreen.InterstitialTracker;
import com.cc.promote.utils.EventLogger;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Mopub Interstitial监听器
 */
class MopubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
    final FullScreenAds ads ;
    final InterstitialEvents listener ;
    final Activity context ;

    MopubInterstitialListener(FullScreenAds owner, InterstitialEvents listen, Activity act) {
        ads = owner;
        listener = listen ;
        context = act ;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // 通知回调
        if (listener != null) {
            listener.onAdLoaded(FullScreenAds.AD_TYPE.MOPUB);
        }

        // 日志
        EventLogger.getInstance().logAdLoaded(context, "Mopub Full");
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // 通知回调
        if (listener != null) {
            listener.onAdFailed(FullScreenAds.AD_TYPE.MOPUB);
        }

        // 日志
        EventLogger.getInstance().logAdFailed(context, "Mopub Full", errorCode.toString());
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        // The shown type becomes MOPUB unless it already reads ADMOB or FAN, so an earlier AdMob
        // or FAN mark is kept; a null or MOPUB value ends as MOPUB.
        FullScreenAds.AD_TYPE type = AdTypeSelector.getInstance().getShownType() ;
        if (type != FullScreenAds.AD_TYPE.ADMOB && type != FullScreenAds.AD_TYPE.FAN) {
            AdTypeSelector.getInstance().setShownType(FullScreenAds.AD_TYPE.MOPUB);
        }
        // Time and count are saved on every show, whatever type the selector holds.
        InterstitialTracker.getInstance().saveShowTime(context);
        InterstitialTracker.getInstance().increaseShowCount(context);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        if (listener != null) {
            listener.onAdClicked(FullScreenAds.AD_TYPE.MOPUB);
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // 通知回调
        if (listener != null) {
            listener.onAdClosed(FullScreenAds.AD_TYPE.MOPUB);
        }
    }
}
