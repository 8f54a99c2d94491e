/*
 * An AdCloseCallback built with a NewCallFragment. Passing it where a callback is expected leaves
 * the closing of the ad without any follow-up.
 */
package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.ads.AdCloseCallback;

/**
 * Ad-close callback that does nothing when the ad closes.
 */
class EmptyCallEditAdCallback implements AdCloseCallback {
    final NewCallFragment fragment;

    EmptyCallEditAdCallback(NewCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {}
}
