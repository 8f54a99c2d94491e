package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.ads.AdCloseCallback;
import com.dralavia.fakecall.ads.CallPageFullScreenAd;

class TimeSelectedCallback implements AdCloseCallback {

    final SelectTimeActivity activity;

    TimeSelectedCallback(SelectTimeActivity activity) {
        this.activity = activity;
    }

    /**
     * Releases the call page full-screen ad once it has closed.
     */
    @Override
    public void onAdClosed() {
        CallPageFullScreenAd.getInstance().release();
    }
}
