package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.ads.AdCloseCallback;
import com.dralavia.fakecall.ads.CallEditFullScreenAd;

class DateSelectedCallback implements AdCloseCallback {
    final SelectTimeActivity activity;

    DateSelectedCallback(SelectTimeActivity activity) {
        this.activity = activity;
    }

    /**
     * Releases the call edit full-screen ad once it has closed.
     */
    @Override
    public void onAdClosed() {
        CallEditFullScreenAd.getInstance().release();
    }
}
