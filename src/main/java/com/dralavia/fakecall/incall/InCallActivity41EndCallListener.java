package com.dralavia.fakecall.incall;

import android.view.View;

class InCallActivity41EndCallListener implements View.OnClickListener {
	final InCallActivity41 activity;

	InCallActivity41EndCallListener(InCallActivity41 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This end-call button goes through showDeclined, not endCall.
		activity.showDeclined();
	}
}
