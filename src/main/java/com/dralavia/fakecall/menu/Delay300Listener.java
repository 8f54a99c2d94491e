/*
 * Button handler that sets the quick-call delay to 300 seconds (five minutes) and has the activity
 * refresh its duration buttons.
 */
package com.dralavia.fakecall.menu;

import android.view.View;

final class Delay300Listener implements View.OnClickListener {

	final QuickcallActivity activity;

	Delay300Listener(QuickcallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.delaySeconds = 300;
		activity.updateDurationButtons();
	}
}
