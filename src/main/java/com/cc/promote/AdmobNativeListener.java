/*
 * Listens to an AdMob ad owned by a NativeAdController and works on that controller's shared
 * fields. A failed load is logged, raises the controller's failCount and asks it to load again. A
 * completed load puts the controller's adView into the holder's AdMob layout, sized to the width
 * and height given at construction, hides the image layout and puts the holder's card into the
 * controller's container. Leaving the app is reported to the holder as a card click.
 */
package com.cc.promote;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cc.promote.utils.EventLogger;
import com.google.android.gms.ads.AdListener;

/**
 * Admob Native Ad 监听器
 */
class AdmobNativeListener extends AdListener {
    final NativeAdController manager ;
    final Activity context ;
    final int width;
    final int height ;

    AdmobNativeListener(NativeAdController owner, Activity ctx, int w, int h) {
        manager = owner;
        context = ctx ;
        width = w ;
        height = h ;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        EventLogger.getInstance().logAdFailed(context, "Admob Native", "Error Code:" + errorCode);
        // Raised before the reload call so that loadAd already sees this failure in the count.
        manager.failCount++ ;
        manager.loadAd(context);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();

        if (manager.adHolder != null) {
            manager.adHolder.onAdClicked("Admob Native Card");
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        // Cleared first, but refilled only when the holder offers an AdMob layout, so without one
        // the container stays empty.
        manager.container.removeAllViews();
        ViewGroup admobContainer = (ViewGroup) manager.adHolder.getAdmobLayout() ;
        if (admobContainer != null) {
            admobContainer.removeAllViews();
            ViewGroup.LayoutParams params = admobContainer.getLayoutParams();
            // Sized from the constructor values; for example, 320 and 250 give a 320x250 slot,
            // which is also the size logged below.
            params.width = width ;
            params.height = height ;
            admobContainer.setLayoutParams(params);
            admobContainer.setVisibility(View.VISIBLE);

            View imageLayout = manager.adHolder.getImageLayout();
            if (imageLayout != null) {
                imageLayout.setVisibility(View.GONE);
            }

            admobContainer.addView(manager.adView);

            manager.container.addView(manager.adHolder.getCardView());
        }

        // Runs whether or not the AdMob layout existed.
        manager.adHolder.onContentReady();

        // 日志
        EventLogger.getInstance().logAdLoaded(context, "Admob Native " + width + "x" + height);
    }
}
