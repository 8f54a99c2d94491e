package com.dralavia.fakecall.incall;

import android.view.View;

class InCallActivityHTCToggleListener implements View.OnClickListener {
	final InCallActivityHTC activity;

	InCallActivityHTCToggleListener(InCallActivityHTC activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only flips muted; no controls or images are refreshed here.
		activity.handled = !activity.handled;
	}
}
