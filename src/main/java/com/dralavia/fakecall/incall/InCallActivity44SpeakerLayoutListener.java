/*
 * Click listener for the 4.4 speaker layout. It shares speakerOn with the image listener, so a
 * click on either one flips the same state.
 */
package com.dralavia.fakecall.incall;

import android.view.View;

class InCallActivity44SpeakerLayoutListener implements View.OnClickListener {
	final InCallActivity44 activity;

	InCallActivity44SpeakerLayoutListener(InCallActivity44 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Same flip as the image variant, but only shows or hides speakerIcon.
		activity.speakerOn = !activity.speakerOn;

		activity.toggleSpeaker();

		if (activity.isSpeakerOn()) {
			// Shown or hidden by isSpeakerOn(), which is read after the toggle.
			activity.speakerIcon.setVisibility(View.VISIBLE);
		} else {
			activity.speakerIcon.setVisibility(View.GONE);
		}
	}
}
