/*
 * Button handler that sets the quick-call delay to 30 seconds and has the activity refresh its
 * duration buttons.
 */
package com.dralavia.fakecall.menu;

import android.view.View;

final class Delay30Listener implements View.OnClickListener {

	final QuickcallActivity activity;

	Delay30Listener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.delaySeconds = 30;
		activity.updateDurationButtons();
	}
}
