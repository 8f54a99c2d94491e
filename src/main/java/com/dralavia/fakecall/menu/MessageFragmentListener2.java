package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.ads.AdCloseCallback;

/**
 * Closing the ad triggers nothing here.
 */
class MessageFragmentListener2 implements AdCloseCallback {
    final MessageFragment fragment;

    MessageFragmentListener2(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
    }
}
