/*
 * Touch-based end-call handler for InCallActivitySamsung that shares endCallEnabled with the click
 * listener.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

/**
 * Releasing samsung_end_call ends the Samsung call once. The touch is left unconsumed.
 */
final class InCallSamsungEndCallTouchListener implements View.OnTouchListener {
	final InCallActivitySamsung activity;

	InCallSamsungEndCallTouchListener(InCallActivitySamsung samsung) {
		this.activity = samsung;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// It needs both a release and the flag; presses and moves are ignored.
		if (event.getAction() == MotionEvent.ACTION_UP && activity.endCallEnabled) {
			activity.endCallEnabled = false;
			activity.onCallEnded();
		}
		// Returning false lets a click listener on the same view run too, and whichever sees
		// endCallEnabled first ends the call.
		return false;
	}
}
