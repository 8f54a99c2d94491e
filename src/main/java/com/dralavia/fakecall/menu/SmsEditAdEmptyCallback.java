/*
 * An AdCloseCallback built with a MessageFragment. Unlike SmsEditAdReleaseCallback, it leaves the
 * shared SMS edit ad unreleased.
 */
package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.ads.AdCloseCallback;

/**
 * Closing the ad triggers nothing here.
 */
class SmsEditAdEmptyCallback implements AdCloseCallback {
    final MessageFragment fragment;

    SmsEditAdEmptyCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
    }
}
