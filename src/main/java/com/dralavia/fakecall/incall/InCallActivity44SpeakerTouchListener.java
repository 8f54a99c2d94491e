package com.dralavia.fakecall.incall;

import android.view.MotionEvent;
import android.view.View;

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
					.setBackgroundResource(2130838224);
			break;
		case MotionEvent.ACTION_UP:
			activity.speakLayout.setBackgroundResource(2130837651);
			break;
		}

		return false;

	}
}
