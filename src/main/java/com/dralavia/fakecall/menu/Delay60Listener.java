/*
 * Button handler that sets the quick-call delay to 60 seconds (one minute) and has the activity
 * refresh its duration buttons.
 */
package com.dralavia.fakecall.menu;

import android.view.View;

final class Delay60Listener implements View.OnClickListener {

	final QuickcallActivity activity;

	Delay60Listener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.delaySeconds = 60;
		activity.updateDurationButtons();
	}
}
