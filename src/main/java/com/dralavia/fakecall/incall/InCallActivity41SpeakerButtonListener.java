/*
 * Speaker button click on the 4.1 screen. It flips speakerOn, calls toggleSpeaker, then shows
 * speakIcon only when isSpeakerOn() reports the speaker on.
 */
package com.dralavia.fakecall.incall;

import android.view.View;

class InCallActivity41SpeakerButtonListener implements View.OnClickListener {
	final InCallActivity41 activity;

	InCallActivity41SpeakerButtonListener(InCallActivity41 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The flag is flipped before toggleSpeaker runs.
		activity.speakerOn = !activity.speakerOn;

		activity.toggleSpeaker();

		if (activity.isSpeakerOn()) {
			activity.speakIcon.setVisibility(View.VISIBLE);
		} else {
			activity.speakIcon.setVisibility(View.GONE);
		}
	}
}
