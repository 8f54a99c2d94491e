/*
 * Hang-up listener for the GS3 in-call button.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

/**
 * Releasing samsung_end_call ends the GS3 call once and closes the screen. The touch is left
 * unconsumed.
 */
final class Gs3HangupTouchListener implements View.OnTouchListener {
	final InCallActivitySamsungGS3 activity;

	Gs3HangupTouchListener(InCallActivitySamsungGS3 gs3) {
		this.activity = gs3;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (activity.endCallEnabled) {
				activity.endCallEnabled = false;
				activity.onCallEnded();
			}
			// finish runs on every release, even when another control has already cleared
			// endCallEnabled.
			activity.finish();
		}
		// Returning false lets the view's own handling, such as a click listener, still run.
		return false;
	}
}
