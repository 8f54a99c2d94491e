/*
 * Click-based end-call handler for InCallActivitySamsung, guarded by endCallEnabled.
 */
package com.dralavia.fakecall.incall;

import android.view.View;

/**
 * Ends the Samsung call on the first click of samsung_end_call or of the grid's end-call button.
 */
final class InCallSamsungEndCallClickListener implements View.OnClickListener {
	final InCallActivitySamsung activity;

	InCallSamsungEndCallClickListener(InCallActivitySamsung samsung) {
		this.activity = samsung;
	}

	@Override
	public final void onClick(View view) {
		if (activity.endCallEnabled) {
			// Cleared before onCallEnded, so a second click, or the touch listener that checks the
			// same flag, does nothing.
			activity.endCallEnabled = false;
			activity.onCallEnded();
		}
	}
}
