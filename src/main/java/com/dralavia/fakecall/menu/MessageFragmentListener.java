package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.ads.AdCloseCallback;

/**
 * Closing the ad triggers nothing here.
 */
class MessageFragmentListener implements AdCloseCallback {
    final MessageFragment fragment;

    MessageFragmentListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
    }
}
