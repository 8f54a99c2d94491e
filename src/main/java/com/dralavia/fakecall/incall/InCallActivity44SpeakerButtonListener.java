/*
 * Click listener for the 4.4 speaker image, which is passed in as view, so one listener updates
 * both that image's on or off background and the screen's speakerIcon.
 */
package com.dralavia.fakecall.incall;

import android.view.View;
import android.widget.ImageView;

import com.dralavia.fakecall.R;

class InCallActivity44SpeakerButtonListener implements View.OnClickListener {
	final InCallActivity44 activity;
	/**
	 * The image whose background shows the speaker state; it is fixed at construction rather than
	 * taken from onClick's argument.
	 */
	final ImageView view;

	InCallActivity44SpeakerButtonListener(InCallActivity44 activity,
			ImageView view) {
		this.activity = activity;
		this.view = view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// Flips speakerOn and toggles the speaker. The isSpeakerOn() result afterwards picks both
		// this view's background and whether speakerIcon is visible.
		activity.speakerOn = !activity.speakerOn;

		activity.toggleSpeaker();

		if (activity.isSpeakerOn()) {
			// Example: if isSpeakerOn() is true after the toggle, the image gets
			// ic_sound_holo_dark40_on and the icon becomes visible; if false, it gets the plain
			// drawable and the icon is GONE.
			view.setBackgroundResource(R.drawable.ic_sound_holo_dark40_on);

			activity.speakerIcon.setVisibility(View.VISIBLE);
		} else {
			view.setBackgroundResource(R.drawable.ic_sound_holo_dark40);

			activity.speakerIcon.setVisibility(View.GONE);
		}

	}
}
