/*
 * Click listener that ends the call by calling onCallEnded on the base activity it was built with.
 */
package com.dralavia.fakecall.incall;

import android.view.View;

class InCallActivity41EndCallListener implements View.OnClickListener {
	final IncallBaseActivity activity;

	InCallActivity41EndCallListener(IncallBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This end-call button goes through onCallEnded.
		activity.onCallEnded();
	}
}
