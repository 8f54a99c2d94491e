/*
 * Shares speakerphoneOn and audioManager with the GS3 activity, so the flag stays readable there
 * after each click.
 */
package com.dralavia.fakecall.incall;

import android.view.View;
import android.widget.ImageView;

import com.dralavia.fakecall.R;

/**
 * Toggles the speakerphone. speakerphoneOn holds the current on/off state and drives the button image.
 */
final class SpeakerToggleListener implements View.OnClickListener {
	final InCallActivitySamsungGS3 activity;
	private final ImageView speakerButton;

	SpeakerToggleListener(InCallActivitySamsungGS3 activity, ImageView speakerButton) {
		this.activity = activity;
		this.speakerButton = speakerButton;
	}

	public final void onClick(View view) {
		// The flag is flipped first, so both the audio call and the button image use the new
		// state; a null audioManager still updates the image.
		activity.speakerphoneOn = !activity.speakerphoneOn;
		if (activity.audioManager != null) {
			activity.audioManager.setSpeakerphoneOn(activity.speakerphoneOn);
		}
		if (activity.speakerphoneOn) {
			this.speakerButton.setBackgroundResource(R.drawable.gs3_call_btn_focus_switch_on);
		} else {
			this.speakerButton.setBackgroundResource(R.drawable.gs3_call_btn_focus_switch_off);
		}
	}
}
