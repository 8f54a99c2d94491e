package com.dralavia.fakecall.incall;

import android.view.View;

/**
 * Click handler that ends the call directly through onCallEnded.
 */
class InCallActivity44EndCallListener implements View.OnClickListener {
	final InCallActivity44 activity;

	InCallActivity44EndCallListener(InCallActivity44 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onCallEnded();
	}
}
