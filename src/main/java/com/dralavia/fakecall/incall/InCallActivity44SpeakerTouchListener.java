/*
 * Press feedback for speakLayout on the 4.4 screen, showing android_44_bottom_button_on while
 * pressed and bottom_backg_null40 after release, with no change to speaker state.
 */
package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

import com.dralavia.fakecall.R;

class InCallActivity44SpeakerTouchListener implements View.OnTouchListener {
	final InCallActivity44 activity;

	InCallActivity44SpeakerTouchListener(InCallActivity44 activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Swaps speakLayout's background on press and release. Returning false keeps click
		// listeners working.
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			activity.speakLayout
					.setBackgroundResource(R.drawable.android_44_bottom_button_on);
			break;
		case MotionEvent.ACTION_UP:
			activity.speakLayout.setBackgroundResource(R.drawable.bottom_backg_null40);
			// Other actions fall through the switch and keep the current background.
			break;
		}

		return false;

	}
}
