package com.dralavia.fakecall.incall;

import android.view.View;

/**
 * The "end call" button of the Samsung in-call grid: ends the call once.
 */
final class InCallSamsungHangupClickListener implements View.OnClickListener {
	final InCallActivitySamsung activity;

	InCallSamsungHangupClickListener(InCallActivitySamsung samsung) {
		this.activity = samsung;
	}

	@Override
	public final void onClick(View view) {
		if (activity.active) {
			activity.active = false;
			activity.onCallEnded();
		}
	}
}
