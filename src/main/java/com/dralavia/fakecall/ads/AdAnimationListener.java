/*
 * Animator listener that inherits every callback's empty body from AnimatorListenerAdapter and
 * only stores the CallResultAdManager it was given at construction.
 */
package com.dralavia.fakecall.ads;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the call result card's slide-in animation (CallResultAdManager.showAd). The card
 * needs nothing done when the animation ends, so it keeps only its manager.
 */
class AdAnimationListener extends AnimatorListenerAdapter {
    final CallResultAdManager manager;

    AdAnimationListener(CallResultAdManager manager) {
        this.manager = manager;
    }
}
