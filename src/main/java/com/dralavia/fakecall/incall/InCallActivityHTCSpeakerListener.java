package com.dralavia.fakecall.incall;

import android.view.View;

class InCallActivityHTCSpeakerListener implements View.OnClickListener {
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
				activity.speakerButton.setImageResource(2130838207);
				activity.speakerButton.setBackgroundResource(2130837844);
			} else {
				activity.speakerButton.setImageResource(2130838208);
				activity.speakerButton.setBackgroundResource(2130837843);
			}
		}

	}
}
