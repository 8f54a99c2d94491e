/*
 * Button handler that sets the quick-call delay to 15 seconds and has the activity refresh its
 * duration buttons.
 */
package com.dralavia.fakecall.menu;

import android.view.View;

final class Delay15Listener implements View.OnClickListener {

	final QuickcallActivity activity;

	Delay15Listener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.delaySeconds = 15;
		activity.updateDurationButtons();
	}
}
