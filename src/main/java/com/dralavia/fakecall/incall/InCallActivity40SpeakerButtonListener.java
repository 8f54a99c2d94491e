/*
 * Click listener for the 4.0 screen's speaker control. It flips speakOn, calls toggleSpeaker, then
 * shows speakButton only if isSpeakerOn() reports the speaker on.
 */
package com.dralavia.fakecall.incall;

import android.view.View;

class InCallActivity40SpeakerButtonListener implements View.OnClickListener {
	final InCallActivity40 activity;

	InCallActivity40SpeakerButtonListener(InCallActivity40 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.speakOn = !activity.speakOn;

		activity.toggleSpeaker();

		// Visibility follows isSpeakerOn(), not speakOn.
		if (activity.isSpeakerOn()) {
			activity.speakButton.setVisibility(View.VISIBLE);
		} else {
			activity.speakButton.setVisibility(View.GONE);
		}

	}
}
