/*
 * Press feedback for speakLayout on the 4.1 screen, drawing press_backg40 while pressed and
 * bottom_backg_null40 after release, without touching speaker state.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

import com.dralavia.fakecall.R;

class InCallActivity41SpeakerTouchListener implements View.OnTouchListener {
	final InCallActivity41 activity;

	InCallActivity41SpeakerTouchListener(InCallActivity41 activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Swaps speakLayout's background on press and release. Returning false leaves the event
		// unconsumed, so the view's own click handling still runs.
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			activity.speakLayout
					.setBackgroundResource(R.drawable.press_backg40);
			break;
		case MotionEvent.ACTION_UP:
			// The same released background that the 4.4 screen uses.
			activity.speakLayout.setBackgroundResource(R.drawable.bottom_backg_null40);
			break;
		}

		return false;
	}
}
