/*
 * Keeps up to two native ads for the call result screen: a current one and a pending one loaded
 * ahead, each rendered into its own inflated ad_callresult container. loadAd and preloadAd start
 * loads. showAd promotes the pending ad when the last show was over a minute ago, then moves the
 * current container into the caller's view with a slide-and-fade animation. resumeAd, pauseAd and
 * detachAd act only on the current ad.
 */
package com.dralavia.fakecall.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cc.promote.b.b;
import com.cc.promote.c_2;
import com.dralavia.fakecall.R;

public class CallResultAdManager {
    private static CallResultAdManager instance;
    private c_2 currentAd;
    private c_2 pendingAd;
    private ViewGroup currentView;
    private ViewGroup pendingView;
    private long lastShownTime;
    private boolean shown;
    private boolean preloadStarted;
    /**
     * Set by loadAd and preloadAd before the view holder is built, because CallResultAdViewHolder
     * and CallResultAdConfig.f both read it.
     */
    Context context;
    private b adConfig = new CallResultAdConfig(this);
    
    public static synchronized CallResultAdManager getInstance() {
        if (instance == null) {
            instance = new CallResultAdManager();
        }
        return instance;
    }
    
    public synchronized void loadAd(Activity activity) {
        // Skipped while a current ad exists, so repeated calls do not start a second load.
        if (currentAd == null && activity != null) {
            context = activity;
            currentAd = new c_2();
            currentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.ad_callresult, null);
            currentView.setVisibility(View.INVISIBLE);
            currentAd.a(activity, currentView, adConfig, new CallResultAdViewHolder(this));
        }
    }
    
    public synchronized void preloadAd(Activity activity) {
        if (pendingAd == null && activity != null) {
            // A pending container that already has children holds a loaded ad, so it is kept
            // rather than reloaded.
            if (pendingView == null || pendingView.getChildCount() <= 0) {
                context = activity;
                preloadStarted = true;
                pendingView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.ad_callresult, null);
                pendingView.setVisibility(View.GONE);
                pendingAd = new c_2();
                pendingAd.a(activity, pendingView, adConfig, new CallResultAdViewHolder(this));
            }
        }
    }
    
    public boolean showAd(Context context, ViewGroup container) {
        // Swap in the preloaded ad once the current one has been shown for over a minute
        if (System.currentTimeMillis() - lastShownTime > 60000L && pendingView != null && pendingView.getChildCount() > 0) {
            // The replaced ad is released with c() so only the promoted one stays alive. Clearing
            // pendingAd and pendingView lets preloadAd start a new load.
            if (currentAd != null) {
                currentAd.c();
                currentAd = null;
            }
            currentAd = pendingAd;
            pendingAd = null;
            currentView = pendingView;
            pendingView = null;
        }
        
        if (currentView != null && currentView.getChildCount() > 0) {
            shown = true;
            container.removeAllViews();
            // A view can have only one parent, and addView throws if the ad is still attached to
            // an earlier container, so it is detached first.
            ViewGroup parent = (ViewGroup)currentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            
            container.addView(currentView);
            lastShownTime = System.currentTimeMillis();
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Slide the ad up from the lower part of the screen while fading it in
                currentView.setAlpha(0.0F);
                currentView.setVisibility(View.VISIBLE);
                int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                // The ad starts at four fifths of the screen height, for example 1536 px on a 1920
                // px screen. It then animates translationY back to 0 over 1.5 s while its alpha
                // rises from 0 to 1.
                currentView.setY(screenHeight * 4 / 5);
                currentView.animate()
                    .setListener(new AdAnimationListener(this))
                    .translationY(0.0F)
                    .alpha(1.0F)
                    .setDuration(1500L)
                    .start();
            } else {
                currentView.setVisibility(View.VISIBLE);
            }
            return true;
        }
        // False when no ad has loaded yet, leaving the container untouched.
        return false;
    }
    
    public void resumeAd() {
        if (currentAd != null) {
            currentAd.a();
        }
    }
    
    public void detachAd() {
        if (currentView != null) {
            ViewGroup parent = (ViewGroup)currentView.getParent();
            if (parent != null) {
                // removeAllViews clears every child of that parent, not just the ad.
                parent.removeAllViews();
            }
        }
    }
    
    public void pauseAd() {
        if (currentAd != null) {
            currentAd.b();
        }
    }
    
    /**
     * Also clears the singleton and this object's ad config, so callers must use getInstance
     * afterwards.
     */
    public void destroy() {
        if (currentAd != null) {
            currentAd.c();
            currentAd = null;
        }
        if (pendingAd != null) {
            pendingAd.c();
            pendingAd = null;
        }
        currentView = null;
        pendingView = null;
        instance = null;
        context = null;
        adConfig = null;
    }
}
