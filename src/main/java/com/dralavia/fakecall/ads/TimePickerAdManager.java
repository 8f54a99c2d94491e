package com.dralavia.fakecall.ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cc.promote.b.b;
import com.cc.promote.c_2;
import com.dralavia.fakecall.R;

/**
 * Manages a current and a pending native ad for the time picker screen, each loaded into its own
 * inflated ad_callresult container. loadAd fills the current slot and preloadAd the pending one.
 * showAd promotes the pending ad after a minute has passed since the last show, then moves the
 * current container into the caller's view with no animation and hides a second container passed
 * in. pauseAd, resumeAd and detachAd touch only the current ad.
 */
public class TimePickerAdManager {
    private static TimePickerAdManager instance;
    private c_2 currentAd;
    private c_2 pendingAd;
    private ViewGroup currentView;
    private ViewGroup pendingView;
    private long lastShownTime;
    private boolean shown;
    private boolean preloadStarted;
    /**
     * Assigned before each view holder is created, since TimePickerAdViewHolder and
     * TimePickerAdConfig.f read it.
     */
    Context context;
    private b adConfig = new TimePickerAdConfig(this);
    
    public static synchronized TimePickerAdManager getInstance() {
        if (instance == null) {
            instance = new TimePickerAdManager();
        }
        return instance;
    }
    
    public synchronized void loadAd(Activity activity) {
        // A second call while a current ad exists does nothing.
        if (currentAd == null && activity != null) {
            context = activity;
            currentAd = new c_2();
            currentView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.ad_callresult, null);
            currentView.setVisibility(View.INVISIBLE);
            currentAd.a(activity, currentView, adConfig, new TimePickerAdViewHolder(this));
        }
    }
    
    public synchronized void preloadAd(Activity activity) {
        if (pendingAd == null && activity != null) {
            // A pending container that already has children holds a loaded ad and is kept.
            if (pendingView == null || pendingView.getChildCount() <= 0) {
                context = activity;
                preloadStarted = true;
                pendingView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.ad_callresult, null);
                pendingView.setVisibility(View.GONE);
                pendingAd = new c_2();
                pendingAd.a(activity, pendingView, adConfig, new TimePickerAdViewHolder(this));
            }
        }
    }
    
    public boolean showAd(Context context, ViewGroup container, LinearLayout adContainer) {
        // Swap in the preloaded ad once the current one has been shown for over a minute
        if (System.currentTimeMillis() - lastShownTime > 60000L && pendingView != null && pendingView.getChildCount() > 0) {
            // The outgoing ad is released with c(). Nulling the pending fields lets preloadAd load
            // again.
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
            // The ad view may still sit in an earlier container, and addView throws for a child
            // that already has a parent.
            ViewGroup parent = (ViewGroup)currentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            
            currentView.setVisibility(View.VISIBLE);
            container.addView(currentView);
            // The separate adContainer passed in is hidden whenever an ad is placed. A false
            // result leaves it as it was.
            adContainer.setVisibility(View.GONE);
            lastShownTime = System.currentTimeMillis();
            return true;
        }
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
