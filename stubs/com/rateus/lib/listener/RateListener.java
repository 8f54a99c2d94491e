/*
 * Stand-in for the rate-dialog library com.rateus.lib (not available): the listener type that
 * util/RateUsCallback implements, with the four callbacks it overrides.
 */
package com.rateus.lib.listener;

public interface RateListener {

    void onRateClicked();

    void onGoodClicked();

    void onFeedbackClicked();

    void onCanceled();
}
