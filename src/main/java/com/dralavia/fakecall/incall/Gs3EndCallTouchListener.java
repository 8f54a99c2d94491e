/*
 * Decline-handle listener for InCallActivitySamsungGS3. It reads and clears the screen's
 * endCallEnabled flag, the same field the hang-up listener uses, so the call ends only once,
 * whichever control fires first.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles the touch that declines the call. Pressing shows the big red view, and releasing ends
 * the call only while endCallEnabled is set.
 */
final class Gs3EndCallTouchListener implements View.OnTouchListener {

	final InCallActivitySamsungGS3 activity;

	Gs3EndCallTouchListener(InCallActivitySamsungGS3 gs3) {
		this.activity = gs3;
	}

	public final boolean onTouch(View view, MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.activity.bigRedView.setVisibility(View.VISIBLE);
			this.activity.littleRedView.setVisibility(View.INVISIBLE);
			break;
		case MotionEvent.ACTION_UP:
			if (this.activity.endCallEnabled) {
				// endCallEnabled is cleared before onCallEnded, so only the first release ends the
				// call.
				this.activity.endCallEnabled = false;
				this.activity.onCallEnded();
			}
			break;
		}

		// Consuming the press is what delivers the later ACTION_UP to this listener.
		return true;
	}
}
