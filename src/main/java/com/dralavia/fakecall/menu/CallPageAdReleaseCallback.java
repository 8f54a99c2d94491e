/*
 * Close callback that SelectTimeActivity gives to the call page full-screen ad; when the ad
 * closes, it releases the ad's process-wide instance.
 */
package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.ads.AdCloseCallback;
import com.dralavia.fakecall.ads.CallPageFullScreenAd;

class CallPageAdReleaseCallback implements AdCloseCallback {

    final SelectTimeActivity activity;

    CallPageAdReleaseCallback(SelectTimeActivity activity) {
        this.activity = activity;
    }

    /**
     * Releases the call page full-screen ad once it has closed.
     */
    @Override
    public void onAdClosed() {
        // Reaches the ad through getInstance, so the shared instance is the one released.
        CallPageFullScreenAd.getInstance().release();
    }
}
