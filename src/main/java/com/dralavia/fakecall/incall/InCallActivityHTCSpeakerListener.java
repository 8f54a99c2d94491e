/*
 * Speaker button click on the HTC screen. It is gated by connected and keeps speakerButton's image
 * and background in step with the speaker.
 */
package com.dralavia.fakecall.incall;

import android.view.View;

import com.dralavia.fakecall.R;

class InCallActivityHTCSpeakerListener implements View.OnClickListener {
	/**
	 * Screen that holds connected, speakerOn and speakerButton.
	 */
	final InCallActivityHTC activity;

	InCallActivityHTCSpeakerListener(InCallActivityHTC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored until connected. Otherwise speakerOn is flipped, the speaker is
		// toggled, and isSpeakerOn() picks the speaker button's image and background.
		if (activity.connected) {
			activity.speakerOn = !activity.speakerOn;

			activity.toggleSpeaker();

			if (activity.isSpeakerOn()) {
				activity.speakerButton.setImageResource(R.drawable.htc_speaker_on);
				// Example: if the speaker is on after the toggle, the button shows htc_speaker_on
				// over htc_edittext_pressed; if off, htc_speaker_off over htc_edittext.
				activity.speakerButton.setBackgroundResource(R.drawable.htc_edittext_pressed);
			} else {
				activity.speakerButton.setImageResource(R.drawable.htc_speaker_off);
				activity.speakerButton.setBackgroundResource(R.drawable.htc_edittext);
			}
		}

	}
}
