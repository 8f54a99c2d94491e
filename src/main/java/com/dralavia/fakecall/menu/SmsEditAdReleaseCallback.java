/*
 * Ad-close callback for the SMS edit ad. The release goes through SmsEditFullScreenAd.getInstance,
 * so it acts on that singleton rather than on anything of the fragment.
 */
package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.ads.AdCloseCallback;
import com.dralavia.fakecall.ads.SmsEditFullScreenAd;

class SmsEditAdReleaseCallback implements AdCloseCallback {

	final MessageFragment fragment;

	SmsEditAdReleaseCallback(MessageFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Releases the shared SMS edit ad once the user closes it.
	 */
	@Override
	public void onAdClosed() {
		SmsEditFullScreenAd.getInstance().release();
	}
}
