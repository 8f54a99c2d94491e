/*
 * Ad-close callback for the SMS page ad. The release goes through SmsPageFullScreenAd.getInstance,
 * so it acts on that singleton rather than on anything of the fragment.
 */
package com.dralavia.fakecall.menu;

import com.dralavia.fakecall.ads.AdCloseCallback;
import com.dralavia.fakecall.ads.SmsPageFullScreenAd;

class SmsPageAdReleaseCallback implements AdCloseCallback {

	final MessageFragment fragment;

	SmsPageAdReleaseCallback(MessageFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Releases the shared SMS page ad once the user closes it.
	 */
	@Override
	public void onAdClosed() {
		SmsPageFullScreenAd.getInstance().release();
	}
}
