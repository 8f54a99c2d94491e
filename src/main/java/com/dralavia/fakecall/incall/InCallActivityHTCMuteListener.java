/*
 * Mute click on the HTC screen, which toggles the screen's muted flag on every click, whether or
 * not the call is connected.
 */
package com.dralavia.fakecall.incall;

import android.view.View;

class InCallActivityHTCMuteListener implements View.OnClickListener {
	final InCallActivityHTC activity;

	InCallActivityHTCMuteListener(InCallActivityHTC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only flips muted; no controls or images are refreshed here.
		activity.muted = !activity.muted;
	}
}
