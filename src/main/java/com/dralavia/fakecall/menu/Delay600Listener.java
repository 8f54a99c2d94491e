/*
 * Button handler that sets the quick-call delay to 600 seconds (ten minutes) and has the activity
 * refresh its duration buttons.
 */
package com.dralavia.fakecall.menu;

import android.view.View;

final class Delay600Listener implements View.OnClickListener {

	final QuickcallActivity activity;

	Delay600Listener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.delaySeconds = 600;
		activity.updateDurationButtons();
	}
}
