/*
 * Built with a MessageFragment. Unlike SmsPageAdReleaseCallback, it leaves SmsPageFullScreenAd
 * untouched when the ad closes.
 */
package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.ads.AdCloseCallback;

/**
 * Closing the ad triggers nothing here.
 */
class SmsPageAdEmptyCallback implements AdCloseCallback {
    final MessageFragment fragment;

    SmsPageAdEmptyCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
    }
}
