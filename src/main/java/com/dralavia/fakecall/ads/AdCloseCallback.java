/*
 * Hook that FullScreenAdListener's c callback runs for the ad whose closeListener it is.
 */
package com.dralavia.fakecall.ads;

public interface AdCloseCallback {
    void onAdClosed();
}
