/*
 * An AdCloseCallback built with a NewCallFragment. Its empty onAdClosed means the call page ad
 * closes with nothing run afterwards.
 */
package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.ads.AdCloseCallback;

/**
 * Ad-close callback that does nothing when the ad closes.
 */
class EmptyCallPageAdCallback implements AdCloseCallback {
    final NewCallFragment fragment;

    EmptyCallPageAdCallback(NewCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {}
}
